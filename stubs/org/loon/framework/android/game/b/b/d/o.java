/* Stand-in for the outside 2D engine's texture: a Bitmap. */
package org.loon.framework.android.game.b.b.d;

import android.graphics.Bitmap;

public class o {
	public final Bitmap bitmap;

	public o(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	/** Resets the engine's texture pool; the stand-in keeps none. */
	public static void a() {
	}
}
