/* Stand-in for the outside 2D engine's timer: fires once the time fed to it reaches its delay. */
package org.loon.framework.android.game.b.g;

public class a {
	private final long delay;
	private long current;

	public a(long delay) {
		this.delay = delay;
	}

	/** Adds the elapsed time; true, and starts again, when the delay is reached. */
	public boolean a(long elapsed) {
		current += elapsed;
		if (current < delay)
			return false;
		current = 0;
		return true;
	}

	public boolean a(b timer) {
		return a(timer.a());
	}

	public void a() {
		current = 0;
	}

	public long e() {
		return delay;
	}
}
