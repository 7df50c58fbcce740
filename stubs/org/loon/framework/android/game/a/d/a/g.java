/* Stand-in for the outside 2D engine's particle kernel. */
package org.loon.framework.android.game.a.d.a;

import org.loon.framework.android.game.b.b.d.i;

public interface g {
	void move();

	void draw(i canvas);
}
