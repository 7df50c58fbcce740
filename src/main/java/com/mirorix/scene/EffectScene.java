/*
 * Draws a page background image with a randomly picked particle effect over it, plus a short
 * countdown image overlay. init builds a new effect, update advances it every tick and counts
 * delay down while an index is set, and draw shows the overlay only while delay is above zero.
 * drawBackground paints the page image and the effect, separately from draw.
 */
package com.mirorix.scene;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.util.ImageUtil;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.core.GameCore;
import com.mirorix.config.PuzzleHelper;
import com.mirorix.effect.BubbleKernel;
import com.mirorix.effect.LSnowKernel;
import com.mirorix.effect.LeafKernel;
import com.mirorix.effect.MeteorStarKernel;

import org.loon.framework.android.game.a.d.a.f;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.g.a;

/**
 * 特效场景
 */
public class EffectScene extends GameObject {
	public static final int MODE_NONE = 0, MODE_ALT = 1, MODE_HEAVY = 2;
	private GameCore game;
	private static final int FRAMES_PER_STEP = 5, DEFAULT_INDEX = 0;
	private static final String NUMBER_SPRITE_PATH = "sprite/other/num";
	/**
	 * delay drives both isReady and the overlay. An index of -1 means none is set, and update then
	 * never counts delay down.
	 */
	private int delay = 0, index = -1;
	private boolean paused = false, started = false;
	f effect;
	private a timer;

	public EffectScene(GameCore game) {
		super();
		index = -1;
		delay = 0;
		timer = new a(100L);
		this.game = game;
	}

	@Override
	public void init() {
		delay = 0;
		if (effect != null) {
			effect.c();
			effect = null;
		}
		// Each chance(30) test that fails falls through to the next, so the meteor-star kernel is
		// used only when all three fail. Every kernel spans the whole screen.
		if (ResourceUtil.chance(30)) {
			effect = new f(BubbleKernel.class, 20,
					3, 0, 0, screenWidth, screenHeight);
		} else if (ResourceUtil.chance(30)) {
			effect = new f(LeafKernel.class, 20, 3,
					0, 0, screenWidth, screenHeight);
		} else if (ResourceUtil.chance(30)) {
			effect = new f(LSnowKernel.class, 30, 3,
					0, 0, screenWidth, screenHeight);
		} else {
			effect = new f(MeteorStarKernel.class, 10,
					3, 0, 0, screenWidth, screenHeight);
		}
		ImageUtil.get(PuzzleHelper.getPageImage(game.getData()));
	}

	@Override
	public boolean isReady() {
		return delay <= 0;
	}

	@Override
	public void load() {
		loaded = true;
	}

	public void setIndex(int newIndex) {
		// Only a changed index resets delay, so setting the same index again leaves a running
		// countdown alone.
		if (this.index != newIndex) {
			index = newIndex;
			delay = 0;
		}
	}

	@Override
	public void draw(i g) {
		if (!isVisible() || delay <= 0) {
			return;
		}
		// Example: delay 3 gives offset -3 and frame 0, because integer division truncates toward
		// zero. Then extra = max(1, 5 - (-3) - 2) = 6, so start0 is drawn at (20, 15).
		int offset = DEFAULT_INDEX - delay;
		int frame = offset / FRAMES_PER_STEP;
		int extra = Math.max(1,
				FRAMES_PER_STEP - (offset - frame * FRAMES_PER_STEP)
						- FRAMES_PER_STEP / 2);
		int x = 120 / extra;
		int y = 90 / extra;
		ImageUtil.draw(g, ImageUtil.get("ui/scene/start" + frame),
				ResourceUtil.point(x, y));
	}

	public void drawBackground(i g) {
		// 背景
		g.a(ImageUtil.get(PuzzleHelper.getPageImage(game.getData())), 0f, 0f,
				screenWidth, screenHeight);
		if (effect != null) {
			effect.a(g);
		}
	}

	@Override
	public int getTouchResult(int x, int y) {
		return resultCode;
	}

	@Override
	public void update(long nowTick) {
		// delay drops by at most one per tick, and only when timer.a(nowTick) returns true. The
		// effect is advanced on every tick regardless.
		if (index != -1 && timer.a(nowTick) && delay > 0) {
			delay--;
		}
		if (effect != null) {
			effect.a(nowTick);
		}
	}

	@Override
	public void unload() {
		if (effect != null) {
			effect.c();
		}
		loaded = false;
	}

}
