/* Stand-in for the outside 2D engine's system class: it knows the running host activity. */
package org.loon.framework.android.game.b;

import org.loon.framework.android.game.LGameAndroid2DActivity;

public class f {
	public static LGameAndroid2DActivity activity;

	/** The running activity. */
	public static LGameAndroid2DActivity F() {
		return activity;
	}
}
