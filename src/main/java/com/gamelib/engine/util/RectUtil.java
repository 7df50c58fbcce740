/*
 * Makes a new l from the f_3, g_3, width and height of another.
 */
package com.gamelib.engine.util;

import org.loon.framework.android.game.b.a.l;

public class RectUtil {
	public static l copy(l rect) {
		return new l(rect.f_3, rect.g_3, rect.width, rect.height);
	}
}
