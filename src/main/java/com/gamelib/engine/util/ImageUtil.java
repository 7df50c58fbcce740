package com.gamelib.engine.util;

import android.graphics.BitmapFactory;

import com.gamelib.engine.cache.Cache;

import java.io.InputStream;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

/**
 * Images by name, loaded once and kept in the cache; a missing image is logged and drawn as
 * nothing. Frame strips hold their frames side by side.
 */
public class ImageUtil {
	public static o get(String name) {
		if (name == null)
			return null;
		o image = Cache.get(name);
		// A name that failed once is stored as missing, so it is logged once and not retried until
		// the cache is cleared.
		if (image == null && !Cache.isMissing(name)) {
			try (InputStream in = AssetLoader.open(name)) {
				image = new o(BitmapFactory.decodeStream(in));
				Cache.put(name, image);
			} catch (Exception e) {
				Log.error("image failed to load: " + AssetLoader.path(name));
				Cache.put(name, null);
			}
		}
		return image;
	}

	public static int getWidth(o image) {
		return image == null ? 0 : image.getWidth();
	}

	public static int getHeight(o image) {
		return image == null ? 0 : image.getHeight();
	}

	/** Into the rectangle, or at the image's size where the rectangle has none. */
	public static void draw(i canvas, o image, l rect) {
		if (image == null)
			return;
		// A width of 0 marks a point, as made by ResourceUtil.point, and the image draws at its
		// own size. The height is not checked.
		if (rect.width == 0)
			canvas.a(image, rect.f_3, rect.g_3, image.getWidth(), image.getHeight());
		else
			canvas.a(image, rect);
	}

	/** Frame number frame of count frames side by side. */
	public static void drawFrame(i canvas, o image, l rect, int count, int frame) {
		if (image == null)
			return;
		float w = image.getWidth() / (float) count;
		// count must be positive. abs and the modulo keep any frame in range: frame 5 of 4 shows
		// frame 1, and so does frame -1.
		canvas.a(image, rect, new l(w * (Math.abs(frame) % count), 0, w, image.getHeight()), 0);
	}

	public static void drawRotated(i canvas, o image, l rect, float degrees) {
		if (image != null)
			canvas.a(image, rect, new l(0, 0, image.getWidth(), image.getHeight()), degrees);
	}
}
