/*
 * A mutable point in three dimensions; set() overwrites all three coordinates at once.
 */
package com.melverio.game.perspective;

public class Point3d {

	public float x = 0;
	public float y = 0;
	public float z = 0;

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
