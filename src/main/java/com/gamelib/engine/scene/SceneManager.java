/*
 * A single shared SceneManager keeps the current scene; destroy locks it, which halts its
 * listener's updates, and then drops it.
 */
package com.gamelib.engine.scene;

public class SceneManager {
	private static final SceneManager instance = new SceneManager();
	private SceneLayer scene;

	public static SceneManager getInstance() {
		return instance;
	}

	public void setScene(SceneLayer scene) {
		this.scene = scene;
	}

	public void destroy() {
		if (scene != null)
			scene.setLocked(true);
		scene = null;
	}
}
