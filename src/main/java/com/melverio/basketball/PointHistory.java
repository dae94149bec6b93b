package com.melverio.basketball;

/**
 * One sampled touch point of a drag, in logical units and event time.
 */
public class PointHistory {
	public float x;
	public float y;
	public long timestamp;
}
