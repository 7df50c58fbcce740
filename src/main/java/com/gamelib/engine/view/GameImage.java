package com.gamelib.engine.view;

import com.gamelib.engine.util.ImageUtil;

import org.loon.framework.android.game.b.b.d.o;

/** An animation of count frames, each width x height, from a strip image, starting at a frame. */
public class GameImage {
	public final int count, start, width, height;
	public final o image;

	public GameImage(int count, int start, int width, int height, String image) {
		this.count = count;
		this.start = start;
		this.width = width;
		this.height = height;
		// Loaded now through the cache; null when the image is missing.
		this.image = ImageUtil.get(image);
	}
}
