/* Stand-in for one of the outside 2D engine's texture caches; the stand-in caches nothing. */
package org.loon.framework.android.game.b.b.d;

public class n {
	public static void j() {
	}
}
