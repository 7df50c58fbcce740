/* Stand-in for the outside 2D engine's canvas: draws on an android.graphics.Canvas. */
package org.loon.framework.android.game.b.b.d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.loon.framework.android.game.b.a.l;

public class i {
	private final Canvas canvas;
	private final Paint paint = new Paint();

	public i(Canvas canvas) {
		this.canvas = canvas;
		paint.setColor(0xffffffff);
	}

	/** Anti-aliasing on or off. */
	public void d(boolean on) {
		paint.setAntiAlias(on);
		paint.setFilterBitmap(on);
	}

	public void Y() {
		canvas.save();
	}

	public void Z() {
		canvas.restore();
	}

	public void a(org.loon.framework.android.game.b.b.f font) {
		paint.setTextSize(font.getSize());
	}

	public void e(h color) {
		paint.setColor(color.argb);
	}

	/** Text with its top left at x, y. */
	public void a(String text, float x, float y) {
		canvas.drawText(text, x, y - paint.ascent(), paint);
	}

	public void a(o image, float x, float y, float w, float h) {
		if (image != null)
			canvas.drawBitmap(image.bitmap, null, new RectF(x, y, x + w, y + h), paint);
	}

	public void a(o image, l rect) {
		if (rect != null)
			a(image, rect.f_3, rect.g_3, rect.width, rect.height);
	}

	/** The src part of the image into dst, turned by degrees about dst's centre. */
	public void a(o image, l dst, l src, float degrees) {
		if (image == null)
			return;
		canvas.save();
		canvas.rotate(degrees, dst.f_3 + dst.width / 2, dst.g_3 + dst.height / 2);
		canvas.drawBitmap(image.bitmap, new Rect((int) src.f_3, (int) src.g_3, (int) (src.f_3 + src.width),
				(int) (src.g_3 + src.height)), new RectF(dst.f_3, dst.g_3, dst.f_3 + dst.width, dst.g_3 + dst.height),
				paint);
		canvas.restore();
	}
}
