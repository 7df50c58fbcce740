/* Stand-in for the outside 2D engine's font: a text size measured with an android Paint. */
package org.loon.framework.android.game.b.b;

import android.graphics.Paint;

public class f {
	private final Paint paint = new Paint();
	private final int size;

	private f(int size) {
		this.size = size;
		paint.setTextSize(size);
	}

	public static f a(int size) {
		return new f(size);
	}

	public int getSize() {
		return size;
	}

	/** Width of the text. */
	public int b(String text) {
		return (int) paint.measureText(text);
	}

	/** Line height. */
	public int r() {
		return (int) Math.ceil(paint.descent() - paint.ascent());
	}
}
