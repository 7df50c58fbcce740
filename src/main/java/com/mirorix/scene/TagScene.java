package com.mirorix.scene;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.ui.Stage;
import com.gamelib.engine.ui.Widget;
import com.mirorix.core.GameCore;

import org.loon.framework.android.game.b.b.d.i;

/**
 * A simple touch scene on a 320x480 stage. Every touch, hit or miss, returns resultCode, which is
 * set to 1 in the constructor.
 */
public class TagScene extends GameObject {
	private final String uiPath = "ui/tag/";
	private Stage stage;
	private GameCore game;

	public TagScene(GameCore game) {
		super();
		touchable = true;
		stage = new Stage(320, 480);
		// resultCode is overridden to 1 so this scene always reports 1 to its caller.
		resultCode = 1;
		this.game = game;
	}

	@Override
	public void draw(i g) {
		if (!isVisible())
			return;
		stage.draw(g);
	}

	@Override
	public void init() {
		stage.clear();
	}

	@Override
	public void load() {
		stage.load();
	}

	@Override
	public int getTouchResult(int x, int y) {
		Widget w = stage.findWidget(x, y);
		if (w == null)
			return resultCode;
		String key = w.getTag();
		if (key.equalsIgnoreCase("tag")) {

		}
		return resultCode;
	}

	@Override
	public void update(long t) {
		stage.update(t);
	}

	@Override
	public void unload() {
		stage.clear();
	}

}
