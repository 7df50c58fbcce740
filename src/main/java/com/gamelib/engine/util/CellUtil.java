package com.gamelib.engine.util;

import org.loon.framework.android.game.b.a.l;

public class CellUtil {
	private static final int GROW_TICKS = 5;

	/** A cell grows from its centre to full size over its first ticks. */
	public static void animate(l rect, int ticks) {
		if (ticks >= GROW_TICKS)
			return;
		// Ticks 0 to 4 give 1/6 to 5/6 of full size; from tick 5 on the rectangle is left
		// untouched.
		float scale = (ticks + 1) / (float) (GROW_TICKS + 1);
		float w = rect.width * scale, h = rect.height * scale;
		rect.f_3 += (rect.width - w) / 2;
		rect.g_3 += (rect.height - h) / 2;
		rect.width = w;
		rect.height = h;
	}
}
