/* Stand-in for the outside 2D engine's screen transition; the stand-in shows screens at once. */
package org.loon.framework.android.game.b.c;

public class j {
	public static j i() {
		return new j();
	}
}
