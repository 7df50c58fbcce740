/* Stand-in for the outside 2D engine's frame time. */
package org.loon.framework.android.game.b.g;

public class b {
	private final long elapsed;

	public b(long elapsed) {
		this.elapsed = elapsed;
	}

	/** Milliseconds since the last frame. */
	public long a() {
		return elapsed;
	}
}
