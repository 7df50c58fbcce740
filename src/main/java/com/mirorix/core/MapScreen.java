/*
 * Level-select screen with menu id 24. It lays out a 4-column by 6-row grid of 24 level slots over
 * a chapter background and pages through levels 1 to 99 with prev and next buttons. levelIndex
 * turns a slot index and the current page into a level number, and levels above GameState.maxLevel
 * count as locked. Touching an unlocked slot stores its level in gameLevel and returns 10 to start
 * play, and the return button gives -1; every other touch returns 24 and keeps the map.
 */
package com.mirorix.core;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.ui.Stage;
import com.gamelib.engine.ui.Widget;
import com.gamelib.engine.util.Dialogs;
import com.gamelib.engine.util.Log;
import com.gamelib.engine.util.Metrics;
import com.mirorix.config.PuzzleHelper;
import com.mirorix.config.ScoreManager;
import com.mirorix.model.GameState;
import com.mirorix.scene.EffectScene;
import com.mirorix.password.Main;

import java.util.List;

/**
 * 关卡选择界面
 * 
 */
public class MapScreen extends GameObject {

	private String assetPrefix = "ui/map/";

	private final int columns = 4;

	private final int rows = 6;

	private Stage view;

	private GameCore core;

	private EffectScene stage;

	public MapScreen(GameCore core) {
		super();
		this.resultCode = 24;
		this.core = core;
		view = new Stage(320, 480);
		stage = new EffectScene(core);
	}

	@Override
	public void draw(org.loon.framework.android.game.b.b.d.i d) {
		if (isActive()) {
			view.draw(d);
			stage.draw(d);
		}
	}

	/**
	 * True when the given page is past the chapter stored in the state, or is the same page with a
	 * later slot. With chapter 1 and slot 5: (2, 0) gives true, (1, 6) true, (1, 5) false and (0,
	 * 20) false.
	 */
	public boolean isAboveProgress(int page2, int index) {
		GameState data = core.getData();
		int page = PuzzleHelper.getChapter(data);
		if (page < page2) {
			return true;
		}
		if (page > page2) {
			return false;
		}

		int realIndex = PuzzleHelper.getSlotInPage(data);
		if (realIndex < index) {
			return true;
		}
		return false;
	}

	/**
	 * Counts update calls so that update can refresh the ad-dependent item flag on every tenth
	 * frame.
	 */
	int frame = 0;

	@Override
	public void init() {
		// The effect scene is re-entered and reset to index 0 on each init.
		stage.enter();
		stage.setIndex(0);
		// The stage is emptied before everything is rebuilt, so re-entering the map does not
		// duplicate widgets.
		view.clear();
		page = 0;
		float width = view.getWidth();
		float height = view.getHeight();
		GameState data = core.getData();
		PuzzleHelper.getChapter(data);
		Widget bg = new Widget(0, 50, width, 430, PuzzleHelper.getMapBackground(data));
		view.add(bg);
		Widget border = new Widget(0, 0, width, height, new StringBuilder()
				.append(assetPrefix).append("border").toString());
		view.add(border);
		Widget topName = new Widget(8, 10, 138, 35, "ui/map/topname");
		// The title strip uses frame argument 0 in normal mode and 1 in any other mode.
		if (ScoreManager.isNormalMode(data)) {
			topName.setFrame(0, 2, false);
		} else {
			topName.setFrame(1, 2, false);
		}
		view.add(topName);
		Widget prevButton = new Widget(-20, 170, 80, 100,
				new StringBuilder().append(assetPrefix).append("mbtn")
						.toString(), null);
		prevButton.setTag("map");
		prevButton.setIndex(0);
		prevButton.setVisible(false);
		prevButton.setClickable(true);
		view.add(prevButton);
		// The next button mirrors prev: it has the same y and size and sits at width - 60, so on a
		// 320-wide stage it spans 260..340 and sticks out 20 px on the right, just as prev spans
		// -20..60 on the left.
		Widget nextButton = new Widget(width - prevButton.width + 20, prevButton.y,
				prevButton.width, prevButton.height,
				new StringBuilder().append(assetPrefix).append("mbtn1")
						.toString(), null);
		nextButton.setTag("map");
		nextButton.setIndex(1);
		nextButton.setVisible(false);
		nextButton.setClickable(true);
		view.add(nextButton);
		Widget returnButton = new Widget(3, 75, 45, 30, "ui/map/return", null);
		returnButton.setClickable(true);
		returnButton.setVisible(false);
		returnButton.setTag("return");
		view.add(returnButton);
		Widget goldIcon = new Widget(190, 15, 30, 30, "ui/map/gold");
		goldIcon.setFrame(0, 1, true);
		goldIcon.setClickable(true);
		view.add(goldIcon);
		// The gold count is drawn over the gold icon, offset down by a quarter of its height, and
		// shows data.gold.
		Widget goldText = new Widget(goldIcon.getX(), goldIcon.y + goldIcon.height * 0.25f,
				goldIcon.height * 0.55f, goldIcon.height * 0.65f, "ui/allnum", 311);
		goldText.setText(new StringBuilder().append(data.gold).toString(), 0.85f);
		goldText.setTag("money");
		goldText.setClickable(true);
		view.add(goldText);
		float textSize = 1;
		// 按钮之间的水平和垂直间距
		float incr = (width - 80 - 200) / 5.0f;
		float buttonWidth = 50;
		float dist = (height - 80 - 50 - 240) / 7.0f;
		float buttonHeight = 40;
		for (int i = 0; i < columns; i++) {
			// With width 320, incr is (320-280)/5 = 8, so the columns start at 48, 106, 164 and
			// 222 (each step is 50 + 8), and the last slot ends at 272.
			float startX = 40 + (buttonWidth + incr) * i + incr;
			for (int j = 0; j < rows; j++) {
				// Slots are numbered across each row first: column i, row j gives i + j*4,
				// covering 0..23.
				int index = i + j * columns;

				int p = Metrics.density * 2 - index * 4;
				float left = startX;
				// With height 480, dist is 110/7, about 15.7, so row 0 starts near 95.7 and each
				// row is about 55.7 lower; row 5 ends near 414.
				float top = 80 + (buttonHeight + dist) * j + dist;
				Widget item = new Widget(left, top, buttonWidth, buttonHeight,
						new StringBuilder().append(assetPrefix).append("tbtn")
								.toString(), null);
				item.setTag("button1");
				item.setVisible(false);
				item.setIndex(index);
				item.setClickable(true);
				item.cellValue = p;
				view.add(item);
				// The number label sits inside the slot at left + 17 and top + 12. refreshButtons
				// later overwrites its text with the real level number or blanks it.
				Widget label = new Widget(left + 25 - textSize * 8, top + 12,
						textSize * 14, textSize * 16, "ui/num1", 300);
				label.setTag("input");
				label.setIndex(index);
				label.setText(new StringBuilder().append(index + 1)
						.toString(), 1.0f);
				label.setStyle(1);
				label.setClickable(true);
				label.cellValue = p;
				view.add(label);
				// The lock overlay covers the same rectangle as its slot and shares its index, so
				// refreshButtons can address it through the index.
				Widget lock = new Widget(item.x, item.y, buttonWidth,
						buttonHeight, new StringBuilder().append(assetPrefix)
								.append("lock").toString());
				lock.setTag("lock");
				lock.setIndex(index);
				lock.setClickable(true);
				lock.cellValue = item.cellValue;

				lock.cellValue = p;
				view.add(lock);

			}
		}
		// Opens on the page holding maxLevel, e.g. maxLevel 30 with 24 per page gives page 1 and
		// maxLevel 24 page 0.
		page = maxPage();
		refreshButtons();
	}

	public int maxPage() {
		// Java integer division truncates toward zero, so maxLevel 0 gives -1/24 = 0 and still
		// opens page 0.
		return (core.getData().maxLevel - 1) / itemsPerPage();
	}

	public int lastPage() {
		// The page holding level 99, the last level, worked out as maxPage does: 98/24 = 4, so
		// pages 0..4 are allowed here.
		return (99 - 1) / itemsPerPage();
	}

	/**
	 * Slots per page, one per grid cell.
	 */
	public int itemsPerPage() {
		return rows * columns;
	}

	public boolean isLocked(int level) {
		// Levels up to and including maxLevel are open; only higher levels are locked.
		return level > core.getData().maxLevel;

	}

	public boolean isIndexLocked(int index) {
		int level = levelIndex(index);
		return isLocked(level);
	}

	private int page = 0;

	public int levelIndex(int index) {
		// Turns a slot on the current page into a 1-based level, e.g. page 2 and slot 5 give
		// 2*24+5+1 = 54. The result depends on the page field, so page must be set before calling
		// this.
		return page * itemsPerPage() + index + 1;
	}

	public void refreshButtons() {
		// Relabels each number label for the current page: unlocked levels show their number,
		// locked ones show nothing, and the lock widget with the same index gets flag !locked.
		List<Widget> btns = this.view.findAll("input");
		for (int i = 0; btns != null && i < btns.size(); i++) {
			Widget label = btns.get(i);
			int index = label.index;
			int level = levelIndex(index);
			boolean locked = isLocked(level);
			if (!locked) {
				label.setText(new StringBuilder().append(level).toString());
			} else {
				label.setText("");
			}
			this.view.setWidgetFlag("lock", index, !locked);
		}
		// Both page flags are cleared first. Then flag 2 is set on the last page, or flag 0 on the
		// first page, where a negative page is also pulled back to 0. When a page is both first
		// and last, only flag 2 is set.
		this.view.setWidgetFlag("tag2", 0, false);
		this.view.setWidgetFlag("tag2", 2, false);
		if (page >= lastPage()) {
			this.view.setWidgetFlag("tag2", 2, true);
		} else if (page <= 0) {
			page = 0;
			this.view.setWidgetFlag("tag2", 0, true);
		}
	}

	@Override
	public void load() {
		view.load();

	}

	@Override
	public int onTouch(int x, int y) {
		Widget item = this.view.findWidget(x, y);
		GameState data = core.getData();
		if (item == null) {
			return resultCode;
		}
		boolean dialog = this.view.hasTag("panel");
		Log.print("tag=" + item.getTag() + ",type=" + item.index);
		if (item.getTag().equals("button")) {
			if (!dialog) {
				return this.resultCode;
			}
			SoundManager.getInstance().playSound("start.ogg");
		} else {
			if (item.getTag().equals("button1")) {
				SoundManager.getInstance().playSound("start.ogg");
				// A locked slot shows a notice dialog and stays on the map instead of starting a
				// level.
				if (isIndexLocked(item.index)) {
					Dialogs.show("提示", "该关卡还未解锁!");
					return this.resultCode;
				}
				data.gameLevel = levelIndex(item.index);
				return 10;
			} else if (item.getTag().equals("map")) {
				SoundManager.getInstance().playSound("start.ogg");
				// Index 0 is prev and 1 is next. The page is kept within 0..lastPage, and the grid
				// is relabelled after either button.
				if (item.index == 0) {
					if (page > 0) {
						page--;
					}
				} else {
					if (page < lastPage()) {
						page++;
					}
				}
				refreshButtons();
			} else if (item.getTag().equals("return")) {
				SoundManager.getInstance().playSound("start.ogg");
				return -1;
			} else if (item.getTag().equals("item")) {
				SoundManager.getInstance().playSound("start.ogg");
			}
		}
		return this.resultCode;
	}

	@Override
	public void update(long timer) {
		// Flag 1 of the "item" widgets follows Main.adsDisabled and is refreshed only on every
		// tenth update.
		if (frame % 10 == 0) {
			view.setWidgetFlag("item", 1, !Main.adsDisabled);
		}
		view.update(timer);
		frame++;
		stage.update(timer);
	}

	@Override
	public void dispose() {
		view.clear();
		// Clears the stage and unloads the effect scene that init entered.
		stage.unload();
	}
}
