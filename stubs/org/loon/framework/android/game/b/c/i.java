/* Stand-in for the outside 2D engine's touch event, at game coordinates. */
package org.loon.framework.android.game.b.c;

public class i {
	private final int x, y;

	public i(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int d() {
		return x;
	}

	public int e() {
		return y;
	}
}
