/* Stand-in for the outside 2D engine's key event. */
package org.loon.framework.android.game.b.c;

public class f {
	private final int code;

	public f(int code) {
		this.code = code;
	}

	public int b() {
		return code;
	}
}
