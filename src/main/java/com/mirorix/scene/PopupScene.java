/*
 * Shows a popup with a full-screen background, a centered panel covering 80% of each screen
 * dimension, and a close button at the panel's top-right corner. load must run before draw because
 * it provides the textures. init must run before draw or getTouchResult, because both read
 * buttonRects. A touch on the close button returns 3 and any other touch returns resultCode.
 */
package com.mirorix.scene;

import com.gamelib.engine.view.GameObject;
import com.gamelib.engine.util.ResourceUtil;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

/**
 * 弹出式场景
 */
public class PopupScene extends GameObject {
	private o background, decoration;
	private o[] closeButtons;
	private l[] buttonRects;
	private int frame = 0, selected = -1;
	private static final float PANEL_SCALE = 0.8f;

	public PopupScene() {
		enter();
	}

	@Override
	public void draw(i g2d) {
		if (isReady()) {
			// 绘制场景背景
			g2d.a(background, 0f, 0f, screenWidth,
					screenHeight);

			// 绘制面板
			g2d.a(decoration, buttonRects[0]);
			// 绘制关闭按钮
			g2d.a(closeButtons[0], buttonRects[1]);
		}
	}

	public l getPanelRect() {
		return buttonRects[0];
	}

	@Override
	public void load() {
		background = ResourceUtil.loadImage("ui/menu/bg.jpg");
		decoration = ResourceUtil.loadImage("ui/BG_BD");
		closeButtons = ResourceUtil.loadTextures("ui/close", 2);
		loaded = true;
	}

	@Override
	public void init() {
		// Example on a 480x800 screen: margins of 48 and 80 put the panel at (48, 80) with size
		// 384x640. The close button lands at (382, 70), overlapping the panel's top edge.
		float domainX = (screenWidth - screenWidth * PANEL_SCALE) / 2;
		float domainY = (screenHeight - screenHeight * PANEL_SCALE) / 2;
		buttonRects = new l[2];
		// 面板区域
		buttonRects[0] = new l(domainX, domainY, screenWidth
				* PANEL_SCALE, screenHeight * PANEL_SCALE);
		// 关闭按钮区域
		buttonRects[1] = new l(screenWidth - domainX - 50,
				domainY - 10, 45, 45);
	}

	@Override
	public int getTouchResult(int x, int y) {
		if (buttonRects[1].a(x, y)) {
			return 3;
		}
		return resultCode;
	}

	@Override
	public void update(long nowTick) {
	}

	@Override
	public void unload() {
		// unload releases the textures from load, so load must run again before the next draw.
		ResourceUtil.disposeTexture(background);
		ResourceUtil.disposeTexture(decoration);
		ResourceUtil.disposeTextures(closeButtons);
		loaded = false;
	}

	@Override
	public void onInputDown(org.loon.framework.android.game.b.c.i e) {
	}

	@Override
	public void onInputUp(org.loon.framework.android.game.b.c.i e) {
	}

	@Override
	public void onInputMove(org.loon.framework.android.game.b.c.i e) {
	}
}
