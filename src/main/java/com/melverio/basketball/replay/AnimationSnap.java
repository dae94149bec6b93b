/*
 * Serializable holder of an animation's parameters and step counters, defaulting steps to 1,
 * stepmax to 0, and stat and aspect to -1.
 */
package com.melverio.basketball.replay;

import java.io.Serializable;

public class AnimationSnap implements Serializable {
	private static final long serialVersionUID = 1092581395312309443L;
	public int iparam1;
	public int iparam2;
	public float param1;
	public float param2;
	public float offsetaddup = 0;
	public int steps = 1;
	public int stepmax = 0;
	public int stat = -1;
	public int area = 1;
	public int aspect = -1;
}
