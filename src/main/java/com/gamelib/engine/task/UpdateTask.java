package com.gamelib.engine.task;

/** Work that runs on every update of the scene that holds it. */
public abstract class UpdateTask {
	/**
	 * Runs when a SceneLayer takes this task as its listener, before the first update.
	 */
	public abstract void onReset();

	public abstract void update(long elapsedTime);
}
