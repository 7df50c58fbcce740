/*
 * Full-screen help page with menu id 26 that draws a single image on a 320x480 stage. Any touch
 * plays a click sound and returns GameCore's previous menu id, so one tap leaves the page.
 */
package com.mirorix.core;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.ui.Stage;
import com.gamelib.engine.ui.Widget;

public class HelpScreen extends GameObject {

	private final String assetPath = "ui/help/";

	private Stage view;

	private GameCore core;

	public HelpScreen(GameCore core) {
		super();
		fullScreen = true;
		view = new Stage(320, 480);
		resultCode = 26;
		this.core = core;
	}

	@Override
	public void draw(org.loon.framework.android.game.b.b.d.i d) {
		if (isActive()) {
			view.draw(d);
		}
	}

	@Override
	public void init() {
		// The stage is cleared before the image is added, so entering the page again does not
		// stack a second copy.
		view.clear();
		Widget w = new Widget(0f, 0f, view.getWidth(), view.getHeight(),
				"ui/map" + "/help");
		view.add(w);
	}

	@Override
	public void load() {

		view.load();

	}

	@Override
	public int onTouch(int x, int y) {
		SoundManager.getInstance().playSound("btn1.ogg");
		return core.getPreviousMenu();
	}

	@Override
	public void update(long time) {
		view.update(time);
	}

	@Override
	public void dispose() {
		view.clear();
	}

}
