package com.mirorix.scene;

import com.frame.engine.base.GameObject;
import com.frame.engine.ui.Stage;
import com.frame.engine.ui.Widget;
import com.mirorix.core.GameCore;

import org.loon.framework.android.game.b.b.d.i;

/**
 * A simple touch scene on a 320x480 stage. Every touch, hit or miss, returns noResult, which is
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
		// noResult is overridden to 1 so this scene always reports 1 to its caller.
		noResult = 1;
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
		Widget w = stage.findAt(x, y);
		if (w == null)
			return noResult;
		String key = w.getKey();
		if (key.equalsIgnoreCase("tag")) {

		}
		return noResult;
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
