/*
 * Main menu with id -1: a background, two mode buttons and a column of five option icons on a
 * 320x480 stage. Choosing a mode sets normal or dare mode in the GameState, loads that mode's
 * progress and returns 24 to open the map. The option icons stop music, open help (26), toggle
 * music or sound effects, or exit through GameCore. load applies the stored sound settings and
 * starts the map music.
 */
package com.mirorix.core;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.ui.Stage;
import com.gamelib.engine.ui.Widget;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.config.MusicController;
import com.mirorix.config.ScoreManager;
import com.mirorix.model.GameState;
import com.mirorix.core.ads.Audio;

import org.loon.framework.android.game.b.a.l;

/**
 * 主菜单界面
 * 
 */
public class MenuScreen extends GameObject {

	private final String assetPrefix = "ui/menu/";

	private Stage view;

	private GameCore core;

	private l soundToggleRect;

	private boolean soundOn = false;

	private int delay = 20;

	public MenuScreen(GameCore core) {
		super();
		fullScreen = true;
		view = new Stage(320, 480);
		resultCode = -1;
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
		view.clear();
		int width = view.getWidth();
		int height = view.getHeight();
		// A 40x40 touch area in the bottom-right corner of the screen, with no widget of its own.
		soundToggleRect = new l(screenWidth - 40, screenHeight - 40, 40, 40);
		Widget w = new Widget(0f, 0f, width, height, assetPrefix + "menu");
		view.add(w);
		int[] modes = new int[] { 0, 1 };
		float iw = 140;
		float ih = 50;
		float left = ResourceUtil.center(width, iw);
		float top = 260;
		// The mode buttons are 60 px apart, so with two modes they sit at y 260 and 320.
		float y = 10 + ih;
		for (int i = 0; i < modes.length; i++) {

			final Widget button0 = new Widget(left, top + y * i, iw, ih,
					"ui/map/btn", assetPrefix + "menutxt");
			button0.setTag("button");
			button0.setFrame(modes[i], 5, false);
			button0.setVisible(false);
			button0.setIndex(i);
			button0.setClickable(true);
			view.add(button0);
		}
		top = 210;
		iw = 40;
		ih = 40;
		float vmargin = 5;
		float hmargin = 20;
		for (int i = 0; i < 5; i++) {
			float fromX = hmargin;
			// The icons stand at x 20 and y 210 + 45*i, which gives 210, 255, 300, 345 and 390.
			float fromY = top + (ih + vmargin) * i;
			final Widget w0 = new Widget(fromX, fromY, iw, ih, assetPrefix
					+ "mitem" + i, null);
			w0.setIndex(i);
			w0.setTag("ope");
			w0.setClickable(true);
			// Only icons 2 and 3 are checkable and start with the stored music and effects
			// settings. The other three are set invisible but stay clickable.
			if (i == 2) {
				w0.setCheckable(true);
				w0.setChecked(core.getData().musicEnabled);
			} else if (i == 3) {
				w0.setCheckable(true);
				w0.setChecked(core.getData().effectsEnabled);
			} else {
				w0.setVisible(false);
			}
			view.add(w0);
		}
		Audio.setListener(view);
	}

	@Override
	public void load() {
		view.load();
		MusicController.applySoundSettings(core.getData());
		MusicController.playMapMusic();
		Audio.resumeMusic();
	}

	@Override
	public int onTouch(int x, int y) {

		// The corner area is tested before the widget lookup, and the touch then carries on, so a
		// tap there can also hit a widget.
		if (soundToggleRect.a((float) x, (float) y)) {
			soundOn = !soundOn;
			this.core.getMain().setSound(soundOn);
		}
		Widget widget = view.findWidget(x, y);
		GameState data = core.getData();

		if (widget == null) {
			return resultCode;
		} else {
			String tag = widget.getTag();
			if (tag.equals("button")) {
				int type = widget.index;
				SoundManager.getInstance().playSound("start.ogg");
				if (type == 0) {
					ScoreManager.setNormalMode(data);
					ScoreManager.loadProgress(data);
					return 24;
				} else if (type == 1) {
					ScoreManager.setDareMode(data);
					ScoreManager.loadProgress(data);
					return 24;
				}
			} else if (tag.equals("ope")) {
				SoundManager.getInstance().playSound("start.ogg");
				int index = widget.index;
				if (index == 0) {
					Audio.stopMusic();
				} else if (index == 1) {
					return 26;
				} else if (index == 2) {
					MusicController.toggleMusic(data);
					// The check mark is read back from data after the toggle, so the icon always
					// shows the stored value.
					widget.setChecked(data.musicEnabled);
				} else if (index == 3) {
					MusicController.toggleEffects(data);
					widget.setChecked(data.effectsEnabled);
				} else if (index == 4) {
					core.exit();
				}
			} else if (tag.equals("radio")) {
				// Copies the music setting into effects before toggling both, so the two settings
				// end up in the same state.
				data.effectsEnabled = data.musicEnabled;
				MusicController.toggleMusic(data);
				MusicController.toggleEffects(data);
				widget.setChecked(data.musicEnabled);
			}
		}
		return resultCode;
	}

	@Override
	public void update(long t) {
		view.update(t);

	}

	@Override
	public void dispose() {
		view.clear();
	}

}
