/*
 * Stand-in for the outside 2D engine's screen: the base of the game's screen. The host calls the
 * hooks: f() load, a(timer) update, a(canvas) draw, a/c/d(touch) down/move/up, b/a(key) down/up,
 * j() pause, l() resume, c() dispose, r() transition.
 */
package org.loon.framework.android.game.b.b;

import org.loon.framework.android.game.b.b.d.i;

public abstract class o {
	private boolean paused;
	private org.loon.framework.android.game.b.b.d.o background;

	public abstract void f();

	public void a(org.loon.framework.android.game.b.g.b timer) {
	}

	public void a(i canvas) {
	}

	public void a(org.loon.framework.android.game.b.c.i e) {
	}

	public void c(org.loon.framework.android.game.b.c.i e) {
	}

	public void d(org.loon.framework.android.game.b.c.i e) {
	}

	public void b(org.loon.framework.android.game.b.c.f e) {
	}

	public void a(org.loon.framework.android.game.b.c.f e) {
	}

	public void j() {
	}

	public void l() {
	}

	public void c() {
	}

	public org.loon.framework.android.game.b.c.j r() {
		return null;
	}

	/** Pauses (true) or resumes (false) the loop for this screen. */
	public void h(boolean paused) {
		this.paused = paused;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Sets the background drawn under the screen. */
	public void c(org.loon.framework.android.game.b.b.d.o texture) {
		background = texture;
	}

	public org.loon.framework.android.game.b.b.d.o getBackground() {
		return background;
	}
}
