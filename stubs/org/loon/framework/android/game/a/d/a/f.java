/*
 * Stand-in for the outside 2D engine's particle effect: count kernels made through their
 * (index, width, height) constructor, moved once per update and drawn in order.
 */
package org.loon.framework.android.game.a.d.a;

import java.util.ArrayList;
import java.util.List;

import org.loon.framework.android.game.b.b.d.i;

public class f {
	private final List<g> kernels = new ArrayList<g>();

	/** The third value is the engine's move delay; the stand-in moves the kernels every update. */
	public f(Class<? extends g> type, int count, int delay, int x, int y, int w, int h) {
		try {
			for (int n = 0; n < count; n++)
				kernels.add(type.getConstructor(int.class, int.class, int.class).newInstance(n, w, h));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public synchronized void a(long elapsed) {
		for (g k : kernels)
			k.move();
	}

	public synchronized void a(i canvas) {
		for (g k : kernels)
			k.draw(canvas);
	}

	public synchronized void c() {
		kernels.clear();
	}
}
