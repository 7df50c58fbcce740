/*
 * Board position with a tag, a hit count and active and matched flags; matches compares only x and
 * y.
 */
package com.mirorix.model;

public class Marker {
	public int x;
	public int y;
	public int tag;
	public int hits = 0;
	public boolean active = false;
	public boolean matched = false;

	public Marker(int x, int y, boolean active) {
		this.x = x;
		this.y = y;
		this.active = active;
	}

	public boolean matches(int targetX, int targetY) {
		return (this.x == targetX) && (this.y == targetY);
	}
}
