/*
 * Top control strip of the play screen on a 320×480 Stage. init rebuilds all of its widgets each
 * time: a return button, a time bar, a level number, a gold counter, two paid item slots, a
 * coin-task button and a sound toggle. Later code finds these widgets by tag. onTouch maps a
 * touched tag to a result code (1, 6 or 9, else -1) or acts on the spot, charging gold for items.
 * update refreshes the labels every frame and, while the play stage is ready, counts timeLeft down
 * whenever timer.a reports true, clamped to PuzzleHelper.getMaxTime.
 */
package com.mirorix.scene;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.ui.Stage;
import com.gamelib.engine.ui.Widget;
import com.gamelib.engine.util.Dialogs;
import com.gamelib.engine.util.Log;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.core.GameConfig;
import com.mirorix.core.PlayScreen;
import com.mirorix.core.SoundManager;
import com.mirorix.config.LevelTable;
import com.mirorix.config.MusicController;
import com.mirorix.config.PuzzleHelper;
import com.mirorix.model.GameState;
import com.mirorix.core.ads.Audio;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;

public class ControlPanel extends GameObject {
	protected static final String BASE_PATH = "ui/map/";
	private Widget hoverSprite;
	/**
	 * init sets it to the full time; isTimeUp reports true once it is 0 or below.
	 */
	private int timeLeft = 0;
	/**
	 * -1 means no skill selected; touching the selected skill again clears it.
	 */
	private int selectedSkill = -1;
	private String[] skillNames;
	private int frameCount = 0;
	private int skillSlots = 8;
	private int hintSlots = 3;
	protected Stage view = new Stage(320, 480);
	private PlayScreen game;
	private org.loon.framework.android.game.b.g.a timer;

	public ControlPanel(PlayScreen game) {
		this.game = game;
		this.timer = new org.loon.framework.android.game.b.g.a(200L);
	}

	@Override
	public void draw(i graphics) {
		if (isVisible())
			this.view.draw(graphics);
	}

	public boolean isTimeUp() {
		return this.timeLeft <= 0;
	}

	@Override
	public int getSceneId() {
		return GameConfig.getInstance().getSceneId();
	}

	@Override
	public void init() {
		// Clearing first keeps a repeated init from stacking a second set of widgets.
		this.view.clear();
		GameState data = this.game.getData();
		float viewWidth = this.view.getWidth();
		drawBorder();
		ResourceUtil.center(viewWidth, 16.0F);

		Widget btnReturn = new Widget(3.0F, 55.0F, 45.0F, 30.0F, "ui/map/return", null);
		btnReturn.setPinned(true);
		btnReturn.setFocusable(false);
		btnReturn.setTag("return");
		this.view.add(btnReturn);
		float barHeight = 12.0F;
		float barPadding = 5.0F;
		Widget timeBarBg = new Widget(5.0F, 10.0F, 132.0F, 40.0F, "ui/map/time");
		this.view.add(timeBarBg);
		// Every init restarts the countdown at the full time.
		this.timeLeft = PuzzleHelper.getMaxTime(data);
		Widget timeBar = new Widget(timeBarBg.x + 32.0F, 15.0F + timeBarBg.y, 93.0F, barHeight, null, "ui/map/bar", Widget.BAR);
		timeBar.setTag("bar");

		timeBar.setFrame(this.timeLeft, this.timeLeft, true);
		this.view.add(timeBar);
		this.view.add(timeBar);
		Widget gridDisplay = new Widget(142.0F, 10.0F, 50.0F, 45.0F, "ui/map/board");
		this.view.add(gridDisplay);
		Widget levelValue = new Widget(18.0F + gridDisplay.x, 19.0F, 12.0F, 15.0F, "ui/num1", 300);
		levelValue.setText(PuzzleHelper.getBoardLevel(data) + "", 0.8F);
		levelValue.setAlign(1);
		levelValue.setTag("level");
		levelValue.setPinned(true);
		this.view.add(levelValue);
		float goldY = 15.0F;
		Widget goldIcon = new Widget(210.0F, goldY, 28.0F, 28.0F, "ui/map/gold");
		goldIcon.setFrame(0, 1, true);
		goldIcon.setPinned(true);
		this.view.add(goldIcon);
		float textOffsetY = 0.25F * goldIcon.height;
		Widget goldLabel = new Widget(goldIcon.getRight(), textOffsetY + goldIcon.y, 0.55F * goldIcon.height, 0.65F * goldIcon.height, "ui/allnum", 311);

		goldLabel.setText(data.gold + "", 0.8F);
		goldLabel.setPinned(true);
		goldLabel.setTag("money");
		this.view.add(goldLabel);
		float spacing = 5.0F;
		int slotCount = 2;
		float slotY = 45.0F;
		float slotSize = 40.0F;
		float slotOffsetX = (45.0F - slotSize) / 2.0F;
		for (int i = 0; i < slotCount; i++) {
			// For example, i=0 gives 50+(5+5+0+5)=65 and i=1 gives 50+(5+5+45+5)=110.
			float slotX = 50.0F + (barPadding + spacing + (slotSize + spacing) * i + barPadding);

			Widget slot = new Widget(slotX, slotY, 40, 40, "ui/puzzle/item" + i, null);
			slot.setTag("button1");
			slot.setFocusable(false);
			slot.setIndex(i);
			slot.setPinned(true);
			this.view.add(slot);
			int cost = LevelTable.getItemCost(i);
			// An item with cost 0 gets no price label.
			if (cost != 0) {
				float costX = slot.getRight() - 15.0F;
				float costY = 20.0F + slot.y;
				Widget costLabel = new Widget(costX, costY, 11.0F, 13.0F, "ui/allnum", 311);
				costLabel.setText(cost + "", 0.8F);
				this.view.add(costLabel);
			}
		}
		float buttonSize = 40.0F;
		float buttonPadding = 5.0F;

		// On a 320-wide view this is 320-40-5=275; the toggle below sits at 320-80-10=230.
		float coinX = viewWidth - buttonSize - 5.0F;
		float coinY = 45.0F;
		Widget coinButton = new Widget(coinX, coinY, 40.0F, 40.0F, "ui/menu/item0", null);
		coinButton.setTag("coin");
		coinButton.setFocusable(false);
		this.view.add(coinButton);
		float radioX = viewWidth - buttonSize * 2.0F - buttonPadding * 2.0F;
		float radioY = 45.0F;
		Widget radioButton = new Widget(radioX, radioY, 40.0F, 40.0F, null, "ui/menu/mitem2");

		radioButton.setTag("radio");
		radioButton.setPinned(true);
		radioButton.setCheckable(true);
		radioButton.setChecked(data.musicEnabled);
		this.view.add(radioButton);
		Log.debug("LPanel init");
	}

	public void drawBorder() {
		float viewWidth = this.view.getWidth();
		float viewHeight = this.view.getHeight();
		Widget borderFrame = new Widget(0.0F, 0.0F, viewWidth, viewHeight, "ui/map/border");
		this.view.add(borderFrame);
		ResourceUtil.center(viewWidth, 220.0F);
	}

	public void onPause() {
	}

	public l getHitArea() {
		return new l(20, 20, 30, 30);
	}

	@Override
	public void load() {
		this.view.load();
		Log.debug("KTagFrame onload");
	}

	@Override
	public int onTouch(int x, int y) {
		// Stays -1 for a miss or for tags handled inside the panel.
		int result = -1;
		Widget selectedSprite = this.view.findWidget(x, y);
		GameState data = this.game.getData();
		if (selectedSprite != null) {
			String regionName = selectedSprite.getTag();
			if (regionName.equals("skill")) {
				SoundManager.getInstance().playSound("btn.ogg");
				// A second touch on the same skill toggles the selection off.
				if (selectedSprite.index == this.selectedSkill) {
					this.selectedSkill = -1;
					this.view.deselect("skill");
				} else {
					this.selectedSkill = selectedSprite.index;
					this.view.select("skill", selectedSprite.cellValue);
				}
			} else if (regionName.equals("menu")) {
				SoundManager.getInstance().playSound("btn.ogg");
				result = 1;
			} else if (regionName.equals("shop")) {
				SoundManager.getInstance().playSound("btn.ogg");
				result = 6;
			} else if (regionName.equals("buy")) {
				SoundManager.getInstance().playSound("btn1.ogg");
				result = 6;
			} else if (regionName.equals("return")) {
				SoundManager.getInstance().playSound("btn1.ogg");
				result = 9;
			} else if (regionName.equals("coin")) {
				SoundManager.getInstance().playSound("btn.ogg");
				Audio.showFreeCoinTasks();
			} else if (regionName.equals("button1")) {
				SoundManager.getInstance().playSound("start.ogg");
				int item = selectedSprite.index;
				int cost = LevelTable.getItemCost(item);
				// With too little gold nothing is charged; the dialog's listener opens the coin
				// tasks instead.
				if (data.gold < cost) {
					Dialogs.confirm(
							"确认",
							"您当前金币不足！是否做任务免费补充？",
							new PurchaseConfirmListener(this));
				} else {
					// Gold is charged only when ok is true: slot 0 sets it when a piece is blanked,
					// slot 1 whenever it adds time.
					boolean ok = false;
					if (item == 0) {
						ok = this.game.getBoard().flagBlocked();
					} else if (item == 1) {
						int maxTime = PuzzleHelper.getMaxTime(this.game
								.getData());
						// Adds 60 but never goes beyond the time limit.
						this.timeLeft += 60;
						if (this.timeLeft > maxTime) {
							this.timeLeft = maxTime;
						}
						// ok is true even when the cap leaves timeLeft unchanged; for example, at
						// 60 of 60 the full cost is still taken.
						ok = true;
					}
					if (ok) {
						// A negative delta charges the item, and the save follows right away.
						data.addGold(-cost);
						data.save();
					}
					// Labels refresh whether or not gold was charged.
					updateStatus();
				}
			} else if (regionName.equals("radio")) {
				// Passes the current music flag, so setRadioState copies it to effects before
				// MusicController acts on both.
				setRadioState(data.musicEnabled);
			}
		}
		return result;
	}

	public void setRadioState(boolean on) {
		Widget radio = this.view.find("radio");
		if (radio != null) {
			GameState data = this.game.getData();
			// Effects follow music, so one button drives both settings.
			data.effectsEnabled = on;
			data.musicEnabled = on;
			MusicController.toggleMusic(data);
			MusicController.toggleEffects(data);
			radio.setChecked(data.musicEnabled);
		}
	}

	public void updateStatus() {
		GameState data = this.game.getData();
		this.view.setValue("bar", this.timeLeft);
		this.view.setText("money", data.gold + "");
		this.view.setText("bar2", data.timeLimit + "");
	}

	public Widget getFirstSprite() {
		return this.view.getFirst();
	}

	public Stage getView() {
		return this.view;
	}

	public void tick(long time) {
		this.view.update(time);
	}

	@Override
	public void update(long millis) {
		tick(millis);
		// Runs every frame, so gold and time labels follow changes made elsewhere.
		updateStatus();
		this.frameCount += 1;
		// The countdown and clamp are held while the play stage is not ready.
		if (this.game.getStage().isReady()) {
			if ((this.timer.a(millis)) && (this.timeLeft > 0)) {
				this.timeLeft -= 1;
				// The error sound plays once, because the outer check needs timeLeft above 0.
				if (this.timeLeft <= 0) {
					this.timeLeft = 0;
					SoundManager.getInstance().playSound("error.ogg");
				}
			}
			// Re-clamps each frame, so when the max time falls, timeLeft follows it down; for
			// example, 90 against a max of 60 becomes 60.
			int maxTime = PuzzleHelper.getMaxTime(this.game.getData());
			if (this.timeLeft > maxTime)
				this.timeLeft = maxTime;
		}
	}

	@Override
	public void unload() {
		this.view.clear();
	}
}
