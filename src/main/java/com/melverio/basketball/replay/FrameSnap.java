/*
 * Keeps one frame skin's animation fields as plain ints, so a ball snapshot can be serialized.
 */
package com.melverio.basketball.replay;

import java.io.Serializable;

/**
 * Serializable state of one FrameSkin.
 */
public class FrameSnap implements Serializable {
	private static final long serialVersionUID = 1L;
	public int height;
	public int index;
	public int length;
	public int speed;
	public int width;
}
