/* Stand-in for the outside 2D engine's rectangle: f_3, g_3 are x, y. */
package org.loon.framework.android.game.b.a;

public class l {
	public float f_3, g_3, width, height;

	public l(double x, double y, double w, double h) {
		f_3 = (float) x;
		g_3 = (float) y;
		width = (float) w;
		height = (float) h;
	}

	public boolean a(float x, float y) {
		return x >= f_3 && y >= g_3 && x < f_3 + width && y < g_3 + height;
	}

	public float w() {
		return width;
	}

	/** Moves the rectangle to x, y. */
	public void b_(float x, float y) {
		f_3 = x;
		g_3 = y;
	}
}
