/*
 * Modal settings dialog. init builds a centred 200×200 panel with a title, a close button and one
 * row per option, each row holding an image and a checkable widget tagged "radio" whose index
 * names the setting: 0 music, 1 effects, 2 vibrate, 3 ads. Row 3 appears only when
 * Audio.isAdSwitchEnabled. A touch on a row flips its setting in GameState, saves, and calls
 * refreshOptions, which re-reads every check mark from the data and pushes music and sound flags
 * to SoundManager. The close button only hides the root stage.
 */
package com.mirorix.scene;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.ui.Stage;
import com.gamelib.engine.ui.Widget;
import com.gamelib.engine.util.Dialogs;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.core.GameCore;
import com.mirorix.core.SoundManager;
import com.mirorix.config.MusicController;
import com.mirorix.model.GameState;
import com.mirorix.core.ads.Audio;

import java.util.Iterator;
import java.util.List;

import org.loon.framework.android.game.b.b.d.i;

public class OptionsMenu extends GameObject {
	private final String basePath = "ui/menu/";
	private boolean transitioning = false;
	private Stage root;
	private GameCore game;
	private int animFrames = 15;

	public OptionsMenu(GameCore game) {
		this.modal = true;
		this.root = new Stage(320, 480);
		this.game = game;
	}

	@Override
	public void draw(i graphics) {
		if (isVisible())
			this.root.draw(graphics);
	}

	@Override
	public void init() {
		// Clearing first keeps a repeated init from adding a second panel.
		this.root.clear();
		this.root.setVisible(true);
		float viewWidth = this.root.getWidth();
		float totalHeight = this.root.getHeight();
		float dialogWidth = 200.0F;
		float dialogHeight = 200.0F;

		float xPos = ResourceUtil.center(viewWidth, dialogWidth);
		float yPos = ResourceUtil.center(totalHeight, dialogHeight);
		Widget panel = new Widget(xPos, yPos, dialogWidth, dialogHeight, basePath + "submenu");
		panel.setTag("panel");

		Widget title = new Widget(ResourceUtil.center(viewWidth, 60.0F), panel.y, 60, 24.0F, null, basePath + "menuname", 0);
		title.setTag("title");
		title.setFrame(0, 3, false);
		panel.add(title);
		float xPos2 = ResourceUtil.center(viewWidth, 82.0F);
		int rows = 3;
		// the fourth option (ad switch) is only offered when enabled
		if (Audio.isAdSwitchEnabled())
			rows++;
		for (int i = 0; i < rows; i++) {
			// Rows sit 32 apart from 45 below the title; for example, row 2 starts at title.y+109.
			float yPos2 = i * 32 + (title.y + 45.0F);
			Widget option = new Widget(xPos2, yPos2, 50, 22, "ui/menu/option" + i);
			panel.add(option);
			Widget radio = new Widget(10 + option.getRight(), yPos2, 22, 22, null, basePath + "ski");
			radio.setTag("radio");
			radio.setIndex(i);
			radio.setCheckable(true);
			panel.add(radio);
		}
		ResourceUtil.center(viewWidth, 32.0F);
		Widget closeButton = new Widget(panel.getRight() - 16, panel.y - 16, 32, 32, basePath + "submenu5", null);
		closeButton.setTag("button");
		closeButton.setFocusable(false);
		panel.add(closeButton);
		this.root.add(panel);
		refreshOptions();
	}

	public void refreshOptions() {
		// A null list is skipped, so no check marks or sound flags change.
		List<Widget> children = this.root.findAll("radio");
		if (children != null) {
			GameState data = this.game.getData();
			Iterator<Widget> itr = children.iterator();
			while (itr.hasNext()) {
				Widget btn = itr.next();
				// Indexes match the row order built in init.
				if (btn.index == 0) {
					btn.setChecked(data.musicEnabled);
					SoundManager.getInstance().setMusicEnabled(data.musicEnabled);
				} else if (btn.index == 1) {
					btn.setChecked(data.effectsEnabled);
					SoundManager.getInstance().setSoundEnabled(data.effectsEnabled);
				} else if (btn.index == 2) {
					btn.setChecked(data.vibrate);
				} else if (btn.index == 3) {
					// Index 3 exists only when init added the ad row.
					btn.setChecked(data.adFree);
				}
			}
		}
	}

	@Override
	public void load() {
		this.root.load();
	}

	@Override
	public int onTouch(int x, int y) {
		Widget btn = this.root.findWidget(x, y);
		if (btn != null) {
			String itemLabel = btn.getTag();
			GameState data = this.game.getData();
			if (itemLabel.equals("button")) {
				SoundManager.getInstance().playSound("btn1.ogg");
				// Closing hides the stage and saves nothing; the return code is the same one the
				// other paths give.
				this.root.setVisible(false);
				return resultCode;
			}
			if (itemLabel.equals("radio")) {
				SoundManager.getInstance().playSound("btn.ogg");
				// Music and effects flip through MusicController; vibrate is flipped here and
				// passed on to the main object.
				if (btn.index == 0) {
					MusicController.toggleMusic(data);
				} else if (btn.index == 1) {
					MusicController.toggleEffects(data);
				} else if (btn.index == 2) {
					data.vibrate = !data.vibrate;
					this.game.getMain().setVibrate(data.vibrate);
				} else if (btn.index == 3) {
					// The alert chosen depends on the new state of the flag.
					data.adFree = !data.adFree;
					if (data.adFree)
						Dialogs.alert("提示", "当前广告已开启！过关后可获得更多金币！");
					else
						Dialogs.alert("提示", "当前广告已关闭！过关后无法获得更多金币！");
				}
				// Each toggle is saved at once, and refreshOptions then re-reads all check marks
				// from data.
				data.save();
				refreshOptions();
			}
		}
		return resultCode;
	}

	public void setHidden(boolean hidden) {
		this.root.setVisible(!hidden);
	}

	public boolean isHidden() {
		return !this.root.isVisible();
	}

	@Override
	public void update(long elapsed) {
		this.root.update(elapsed);
	}

	@Override
	public void unload() {
		this.root.clear();
	}
}
