package com.gamelib.engine.scene;

import com.gamelib.engine.task.UpdateTask;

import org.loon.framework.android.game.b.b.d.i;

/** A layer over the screens that runs its listener on every update unless locked. */
public class SceneLayer {
	private UpdateTask listener;
	private boolean locked;

	public void setListener(UpdateTask listener) {
		this.listener = listener;
		// The listener must not be null, because it is reset here before its first update.
		listener.onReset();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void update(long elapsedTime) {
		// Locking pauses the listener without dropping it.
		if (!locked && listener != null)
			listener.update(elapsedTime);
	}

	/** The layer itself shows nothing. */
	public void draw(i canvas) {
	}
}
