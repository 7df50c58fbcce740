/*
 * Builds a 320x480 stage in init: a root panel holds the win sub-panel, the lose sub-panel and a
 * coin shortcut, and stays locked until setState picks an outcome. setState shows the matching
 * sub-panel and plays sounds; on a win it also computes and records gold, diamond and bonus
 * rewards. getTouchResult maps the touched widget's tag to an action code. update advances the
 * stage and animates the star image every tick. init must come before setState, which addresses
 * widgets by the tags init creates.
 */
package com.mirorix.scene;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.ui.Stage;
import com.gamelib.engine.ui.Widget;
import com.gamelib.engine.util.Log;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.core.GameCore;
import com.mirorix.core.SoundManager;
import com.mirorix.config.EffectSprites;
import com.mirorix.model.GameState;
import com.mirorix.core.ads.Audio;

import org.loon.framework.android.game.b.b.d.i;

/**
 * Result overlay shown after a level ends. Nothing is drawn or clickable while state is
 * STATE_NONE, and setState switches between the win panel ("panel2", with the rewards) and the
 * lose panel ("panel3").
 */
public class ResultScene extends GameObject {
	public static final int STATE_NONE = 0;
	public static final int STATE_LOSE = 1;
	public static final int STATE_WIN = 2;
	public static final int ACTION_REPLAY = 3;
	public static final int ACTION_NEXT = 4;
	private final String uiPath = "ui/menu/";
	private int state = STATE_NONE;
	/**
	 * isReady holds while timer is 0 or less; update counts any positive value down by one per
	 * tick.
	 */
	private int timer = 0;
	private boolean ready = false;
	private Stage stage;
	private int frameCount = 0;

	private GameCore game;

	public ResultScene(GameCore game) {
		super();
		touchable = true;
		stage = new Stage(320, 480);
		this.game = game;
	}

	@Override
	public boolean isReady() {
		return timer <= 0;
	}

	@Override
	public void draw(i g) {
		if (!isVisible())
			return;
		if (state == STATE_NONE)
			return;
		if (isReady())
			stage.draw(g);
	}

	@Override
	public void init() {
		state = STATE_NONE;
		stage.clear();
		// 获取面板宽高
		int w = stage.getWidth();
		int h = stage.getHeight();

		// 默认场景
		Widget panel = new Widget(0f, 0f, w, h, uiPath + "result");
		panel.setTag("panel");
		buildWinPanel(panel);
		buildLosePanel(panel);

		Widget coin = new Widget(30f, 30f, 60f, 60f, uiPath + "item0", null);
		coin.setTag("coin");
		coin.setFocusable(false);
		coin.setClickable(true);
		panel.add(coin);
		stage.add(panel);
		refreshPanels();
	}

	/*
	 * 游戏成功
	 */
	private void buildWinPanel(Widget panel) {
		int w = stage.getWidth();
		Widget panel2 = new Widget();
		panel2.setTag("panel2");
		Widget label = new Widget(ResourceUtil.center(w, 180f), 100f, 180f, 45f, null,
				uiPath + "title", 0);
		label.setFrame(0, 1, false);
		panel2.add(label);

		// Builds three reward rows at y 190, 225 and 260, each with a title frame, a gold icon and
		// a money label. Each widget is placed 5 units past the previous one's getRight(). The
		// money labels carry indexes 0 to 2 and the tag setState writes through.
		for (int i = 0; i < 3; i++) {
			float y = 190 + (i * 35);
			label = new Widget(60f, y, 110f, 30, null, uiPath + "title1", 0);
			label.setFrame(i, 3, false);
			panel2.add(label);
			Widget coin = new Widget(5 + label.getRight(), y, 30, 30, null,
					"ui/map/gold", 0);
			coin.setFrame(0, 1, false);
			panel2.add(coin);

			Widget money = new Widget(5 + coin.getRight(), 2 + coin.y, 25, 25,
					"ui/allnum", 301);
			money.setText("0", 1f);
			money.setIndex(i);
			money.setTag("money");
			panel2.add(money);
		}

		Widget tag = new Widget(ResourceUtil.center(w, 120f), 320f, 120f, 45f, uiPath
				+ "next", null);
		tag.setTag("tag2");
		tag.setFocusable(false);
		tag.setClickable(true);
		panel2.add(tag);
		panel.add(panel2);
	}

	/*
	 * 游戏失败
	 */
	private void buildLosePanel(Widget panel) {
		int w = stage.getWidth();
		Widget panel3 = new Widget();
		panel3.setTag("panel3");
		Widget label = new Widget(ResourceUtil.center(w, 180f), 100f, 180f, 45f, null,
				uiPath + "title2", 0);
		label.setTag("title");
		label.setFrame(1, 2, false);
		panel3.add(label);

		Widget star = new Widget(ResourceUtil.center(w, 126f), 180f, 126f, 110f,
				EffectSprites.getCoinImage(0));
		star.setTag("star");
		panel3.add(star);

		Widget tag = new Widget(ResourceUtil.center(w, 120f), 320f, 120f, 45f, uiPath
				+ "replay", null);
		tag.setTag("tag");
		tag.setFocusable(false);
		tag.setClickable(true);
		panel3.add(tag);
		panel.add(panel3);
	}

	@Override
	public void load() {
		stage.load();
	}

	private void refreshPanels() {
		if (state == STATE_NONE) {
			// The stage is locked exactly while no outcome is set; setState calls this after every
			// change.
			stage.setLocked(true);
		} else {
			stage.setLocked(false);
		}
	}

	@Override
	public int getTouchResult(int x, int y) {
		// Inactive states, misses and every tag without a mapped code all return -1. Any widget
		// that is hit still plays the button sound first.
		if (!isReady() || state == STATE_NONE)
			return -1;
		Widget w = stage.findWidget(x, y);
		if (w == null)
			return -1;
		SoundManager.getInstance().playSound("btn.ogg");
		String key = w.getTag();
		int type = w.index;
		Log.debug("key=" + key + ",type=" + type);

		if (key.equalsIgnoreCase("button1")) {

		} else if (key.equalsIgnoreCase("tag2")) {
			return ACTION_NEXT;
		} else if (key.equalsIgnoreCase("tag")) {
			return ACTION_REPLAY;
		} else if (key.equals("coin")) {
			Audio.showFreeCoinTasks();
		} else if (key.equalsIgnoreCase("button")) {
			// For tag "button", the cheer stops on a win. Index 0 maps to 8, 1 to ACTION_REPLAY
			// and 3 to ACTION_NEXT, while index 2 returns -1.
			if (state == STATE_WIN) {
				SoundManager.getInstance().stopSound("cheer.ogg");
			}
			if (type == 0) {
				return 8;
			} else if (type == 1) {
				return ACTION_REPLAY;
			} else if (type == 2) {

			} else if (type == 3) {
				return ACTION_NEXT;
			}
		}
		return -1;
	}

	public void setState(int state) {
		this.state = state;
		refreshPanels();

		if (state != STATE_NONE) {
			if (state == STATE_WIN) {
				stage.setVisible("panel2", true);
				stage.setVisible("panel3", false);
				SoundManager.getInstance().playSound("cheer.ogg");
				SoundManager.getInstance().playSound("coin.ogg");

				GameState data = game.getData();
				// A full collection gives 5 gold and no bonus; otherwise it gives 1 bonus and no
				// gold. With rewards enabled, diamond is 1, and a perfect run sets bonus to 2 when
				// full or 1 otherwise. With rewards disabled, bonus and diamond drop to 0.
				// Example: full, perfect and enabled gives gold 5, diamond 1, bonus 2.
				int full = data.collected == data.total ? 1 : 0;
				int bonus;
				int gold;
				if (full == 0) {
					bonus = 1;
					gold = 0;
				} else {
					gold = 5;
					bonus = 0;
				}
				int diamond;
				if (Audio.isRewardEnabled()) {
					if (data.perfect) {
						bonus = full == 0 ? 1 : 2;
					}
					diamond = 1;
				} else {
					bonus = 0;
					diamond = 0;
				}
				// The label indexes match the rows built in buildWinPanel: 0 gold, 1 diamond, 2
				// bonus.
				stage.setText("money", 0, gold + "");
				stage.setText("money", 1, diamond + "");
				stage.setText("money", 2, bonus + "");

				// Each call with STATE_WIN records all three amounts, then saves and submits the
				// state.
				data.record(gold);
				data.record(diamond);
				data.record(bonus);
				data.save();
				data.submit();
			} else {
				stage.setVisible("panel2", false);
				stage.setVisible("panel3", true);
				SoundManager.getInstance().playSound("error.ogg");
			}
		}
	}

	public boolean isShowing() {
		return timer > 0 || state != STATE_NONE;
	}

	public int getState() {
		return state;
	}

	@Override
	public void update(long t) {
		stage.update(t);
		// The star image follows frameCount on every tick, whether or not the lose panel is
		// visible.
		stage.setImage("star", EffectSprites.getCoinImage(frameCount));

		if (timer > 0) {
			timer--;
		}
		frameCount++;
	}

	@Override
	public void unload() {
		stage.clear();
	}

}
