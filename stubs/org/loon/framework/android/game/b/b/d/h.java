/* Stand-in for the outside 2D engine's colour. */
package org.loon.framework.android.game.b.b.d;

public class h {
	public static final h b = new h(255, 255, 255), c = new h(255, 0, 0), g = new h(0, 0, 0);
	final int argb;

	public h(int r, int g, int b) {
		argb = 0xff000000 | (r << 16) | (g << 8) | b;
	}
}
