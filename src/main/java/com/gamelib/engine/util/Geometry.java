package com.gamelib.engine.util;

import org.loon.framework.android.game.b.a.l;

public class Geometry {
	/** True when inner lies within outer widened by pad on every side. */
	public static boolean contains(l outer, l inner, float pad) {
		// A negative pad demands a margin. For example, pad -2 needs inner to sit 2 inside every
		// edge.
		return inner.f_3 >= outer.f_3 - pad && inner.g_3 >= outer.g_3 - pad
				&& inner.f_3 + inner.width <= outer.f_3 + outer.width + pad
				&& inner.g_3 + inner.height <= outer.g_3 + outer.height + pad;
	}
}
