package com.gamelib.engine.view;

import com.gamelib.engine.util.Config;

import org.loon.framework.android.game.b.b.d.i;

/**
 * A screen or a scene of the game. resultCode is its id; a touch returns the id of the screen
 * to show next, its own to stay. enter() builds it (init) and loads it.
 */
public class GameObject {
	/**
	 * -1 until a subclass sets its own id.
	 */
	public int resultCode = -1;
	protected int screenWidth = Config.screenWidth, screenHeight = Config.screenHeight;
	protected boolean fullScreen, modal, touchable, loaded, interactive;
	private boolean visible = true;
	private int state;

	public void init() {
	}

	public void load() {
	}

	public void dispose() {
	}

	public void unload() {
		dispose();
		// loaded is cleared only after dispose, so isCached is still true while dispose runs.
		loaded = false;
	}

	public void enter() {
		// init runs before load on every enter, so both may run many times.
		init();
		load();
	}

	public void draw(i canvas) {
	}

	public void update(long elapsed) {
	}

	public int onTouch(int x, int y) {
		return resultCode;
	}

	public int getTouchResult(int x, int y) {
		return resultCode;
	}

	public boolean isReady() {
		return true;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isActive() {
		// Here, active means the same as visible.
		return visible;
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	/** Loading state: 1 while loading, 2 once loaded. */
	public int getLoadState() {
		// 0 until a state is set.
		return state;
	}

	public void setLoadState(int state) {
		this.state = state;
	}

	/** Whether updates wait for state 2. */
	public boolean usesLoadState() {
		// false here, so the load state is not waited on unless a subclass overrides this.
		return false;
	}

	public void onTouchDown(org.loon.framework.android.game.b.c.i e) {
	}

	public void onTouchMove(org.loon.framework.android.game.b.c.i e) {
	}

	public void onTouchUp(org.loon.framework.android.game.b.c.i e) {
	}

	public void onKeyDown(org.loon.framework.android.game.b.c.i e) {
	}

	public void onKeyUp(org.loon.framework.android.game.b.c.i e) {
	}

	public void onInputDown(org.loon.framework.android.game.b.c.i e) {
	}

	public void onInputUp(org.loon.framework.android.game.b.c.i e) {
	}

	public void onInputMove(org.loon.framework.android.game.b.c.i e) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void recycle() {
		// Here, recycling is the same as unloading.
		unload();
	}

	public boolean isCached() {
		return loaded;
	}

	public boolean isRecyclable() {
		return true;
	}

	public boolean isDraggable() {
		return false;
	}

	public void scrollBy(int dx, int dy) {
	}

	public void onDrag(int x, int y, int dx, int dy) {
	}

	public int getStepCount() {
		return 0;
	}

	public int getSceneId() {
		return 0;
	}
}
