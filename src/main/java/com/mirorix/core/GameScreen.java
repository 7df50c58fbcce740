/*
 * Runs a menu-driven game screen in which integer menu ids select `GameObject` menus kept in a
 * table, and only the current one is updated, drawn and given input. Menus are built on demand
 * through `getMenu`, and moving to a new menu goes through `switchMenu`, which starts a
 * `MenuSwitcher`, and then `enterMenu`, which reloads the target and recycles the others.
 * `destroyed` and `active` gate the update, draw and touch handlers, so `exitGame` and the pause
 * handler can stop all of them. Short text messages sit in a shared list whose `width` counts down
 * per update and which draw stacked above the lower part of the screen.
 */
package com.mirorix.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.gamelib.engine.cache.Cache;
import com.gamelib.engine.memory.MemoryUtil;
import com.gamelib.engine.scene.SceneLayer;
import com.gamelib.engine.scene.SceneManager;
import com.gamelib.engine.util.Config;
import com.gamelib.engine.util.Dialogs;
import com.gamelib.engine.util.Log;
import com.gamelib.engine.util.ResourceUtil;
import com.gamelib.engine.view.GameObject;
import com.mirorix.core.ads.Audio;
import com.mirorix.util.MenuListener;
import com.mirorix.util.MenuSwitcher;
import com.mirorix.model.Sprite;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.loon.framework.android.game.b.b.d.h;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.k;
import org.loon.framework.android.game.b.b.d.n;
import org.loon.framework.android.game.b.b.f;
import org.loon.framework.android.game.b.b.o;

public class GameScreen extends o implements DialogInterface.OnClickListener {

	protected Hashtable menus;
	/**
	 * -2 is the value before any switch, which `isInitialMenu` checks; the first switch, from `f`,
	 * goes to -1.
	 */
	protected int currentMenu = -2, previousMenu = -1;
	protected SceneLayer scene;
	protected List<Sprite> messages;
	protected org.loon.framework.android.game.b.g.a frameTimer;
	protected f font = f.a(25);
	protected boolean destroyed = false;
	protected org.loon.framework.android.game.b.b.d.o backgroundImage;
	protected boolean antiAlias = true;
	protected GameObject lastMenu;
	/**
	 * Holds the menu id returned by the last tap, kept after `handleTap` returns.
	 */
	int hitResult = 0;
	private boolean initialized = false;

	public void setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
	}

	public boolean isInitialMenu() {
		return currentMenu == -2;
	}

	public void addMessage(String message) {
		messages.add(new Sprite(message));
	}

	/**
	 * Id 2 never starts a switcher: it is recorded and the game exits. Every other new id stops
	 * the music, and id 10 resumes it right away.
	 */
	public void switchMenu(int menu) {
		if (menu == currentMenu)
			return;
		if (menu == 2) {
			currentMenu = menu;
			exitGame();
			return;
		}

		Log.debug("switch menu=" + menu);
		new MenuSwitcher(this, menu).start();
		Audio.stopMusic();
		
		if (menu == 10) {
			Audio.resumeMusic();
		}
	}

	/**
	 * `previousMenu` must be set before `currentMenu` is overwritten. `clearUnusedMenus` runs last
	 * so the menu just entered is the one kept.
	 */
	public void enterMenu(int menu) {
		refreshMenu(menu);
		previousMenu = currentMenu;
		System.gc();
		currentMenu = menu;
		clearUnusedMenus();
	}

	public int getPreviousMenu() {
		return previousMenu;
	}

	/**
	 * The scene is locked and load state 1 is set while the menu reloads, and state 2 is set at
	 * the end; `a(timer)` only updates load-state menus at state 2.
	 */
	public void refreshMenu(int menu) {
		GameObject gameObject = getMenu(menu);
		if (gameObject != null) {
			scene.setLocked(true);
			gameObject.setLoadState(1);
			gameObject.unload();
			gameObject.init();
			gameObject.load();
			gameObject.setLoadState(2);
			scene.setLocked(false);
		}
	}

	public void loadBackground() {
		backgroundImage = ResourceUtil.loadImage("ui/backgroud.jpg");
		c(backgroundImage);
	}

	public void setTouchStart(int x, int y) {
		this.startX = x;
		this.startY = y;
	}

	public void addMenu(GameObject gameObject) {
		menus.put(gameObject.resultCode, gameObject);
	}

	/**
	 * The tables and scene are created here, before `switchMenu(-1)`, because the switch and every
	 * handler use them. A failure in `MemoryUtil.clear` is ignored.
	 */
	@Override
	public void f() {
		initResources();
		try {
			MemoryUtil.clear();
		} catch (Exception e) {
		}
		menus = new Hashtable();
		messages = new ArrayList();
		scene = new SceneLayer();
		scene.setListener(new MenuListener(this));
		frameTimer = new org.loon.framework.android.game.b.g.a(100L);
		SceneManager.getInstance().setScene(scene);
		loadBackground();
		switchMenu(-1);
	}

	public void onVisibilityChanged(boolean visible) {
		
	}
	
	public void onEnter() {
	}

	public void onExit() {
	}

	@Override
	public void a(org.loon.framework.android.game.b.g.b timer) {
		if (destroyed || !active || !frameTimer.a(timer))
			return;

		GameObject menu = getMenu(currentMenu);
		// Caps the frame delta at the timer's value; for example, a delta of 150 with 100 from the
		// timer gives 100.
		long delta = frameTimer.e();
		long elapsed = timer.a();
		if (delta > elapsed) {
			delta = elapsed;
		}
		scene.update(delta);
		if (menu != null) {
			if (menu.usesLoadState()) {
				if (menu.getLoadState() == 2) {
					menu.update(delta);
				}
			} else {
				menu.update(delta);
			}
		}

		// `width` is a frame countdown: each pass lowers it by one, and the message is removed at
		// zero. A message added with width 0 goes on the next pass. `i--` keeps the index on the
		// element that moved into the gap.
		for (int i = 0; i < messages.size(); i++) {
			Sprite sprite = messages.get(i);
			if (sprite.width > 0) {
				sprite.width--;
			}
			if (sprite.width == 0) {
				messages.remove(i);
				i--;
			}
		}
	}

	@Override
	public void a(i canvas) {
		if (destroyed || !active) {
			return;
		}
		canvas.d(antiAlias);
		try {
			GameObject menu = getMenu(currentMenu);
			// The scene is drawn after the menu, so it is always on top. A draw exception is
			// logged so the message overlay below still draws.
			if (menu != null) {
				if (menu.isVisible()) {
					menu.draw(canvas);
				}
				scene.draw(canvas);
			} else {
				scene.draw(canvas);
			}
		} catch (Exception e) {
			Log.error("draw error " + e.toString());
			e.printStackTrace();
		}

		// 简单的消息提示
		if (messages.size() > 0) {
			int sw = Config.screenWidth, sh = Config.screenHeight;
			float messageY = sh * 0.8f;

			canvas.Y();
			canvas.a(font);
			canvas.e(h.b);
			for (int i = 0; i < messages.size(); i++) {
				Sprite message = messages.get(i);
				int width = font.b(message.label);
				// Stacks messages upward from 80% of the height, with the newest lowest; with 3
				// messages and `font.r()` of 20, message 0 sits 66 above `messageY` and message 2
				// sits 22 above it.
				int height = (font.r() + 2) * (messages.size() - i);
				int x = (sw - width) / 2;
				canvas.a(message.label, x, messageY - height);
			}

			canvas.Z();
		}
	}

	public void loadMenu(int menu) {
		switchMenu(menu);
	}

	/** Builds the menu with this id and adds it to the table; ids without a menu add nothing. */
	public void createMenu(int menu) {
	}

	public void onCreate() {
	}

	public void onFrame() {
	}

	public void initResources() {
	}

	public void exit() {
		exitGame();
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	/**
	 * lastMenu caches the most recent lookup so repeated calls per frame skip the table; a missing
	 * id gives null when createMenu adds nothing for it.
	 */
	public GameObject getMenu(int menu) {
		if (menu == 2) {
			return null;
		}
		if (lastMenu != null && lastMenu.resultCode == menu)
			return lastMenu;
		if (!menus.containsKey(menu)) {
			createMenu(menu);
		}
		lastMenu = ((GameObject) (menus.get(menu)));
		return lastMenu;
	}

	/**
	 * `onTouch` returns the id of the menu to go to; any id other than the current one starts a
	 * switch.
	 */
	public void handleTap(org.loon.framework.android.game.b.c.i e) {
		int x = e.d();
		int y = e.e();
		try {
			GameObject menu = getMenu(currentMenu);

			if (menu != null) {
				hitResult = menu.onTouch(x, y);
				if (currentMenu != hitResult) {
					switchMenu(hitResult);
				}
			}
		} catch (Exception ex) {
			Log.debug(ex.toString());
		}
	}

	@Override
	public void a(org.loon.framework.android.game.b.c.i e) {
		if (destroyed) {
			return;
		}
		// The tap runs first and may switch menus, so the menu is looked up again before
		// `onTouchDown`. The start point is stored last, as the anchor for drag deltas.
		handleTap(e);
		GameObject menu = getMenu(currentMenu);
		if (menu != null) {
			menu.onTouchDown(e);
		}

		setTouchStart(e.d(), e.e());
	}

	public void releaseMemory() {
		Cache.clear();
		MemoryUtil.clear();
		System.gc();
	}

	/**
	 * `destroyed` is set before teardown so the update, draw and touch-down/move handlers return
	 * early. `c()` recycles every menu before the table is cleared.
	 */
	public void exitGame() {
		h(true);
		destroyed = true;
		SceneManager.getInstance().destroy();
		c();
		menus.clear();
		releaseMemory();
		getActivity().finish();
	}

	public Activity getActivity() {
		return org.loon.framework.android.game.b.f.F();
	}

	/**
	 * Recycles all menus but leaves them in the table.
	 */
	@Override
	public void c() {
		SoundManager.getInstance().release();
		refreshMenus(true);
	}

	/**
	 * Removing entries inside the loop is fine because the ids are a separate array. `currentMenu`
	 * must already hold the new id, or that menu would be recycled too.
	 */
	public void clearUnusedMenus() {
		int[] ids = ResourceUtil.getKeys(menus);
		for (int i = 0; i < ids.length; i++) {
			if (currentMenu != ids[i]) {
				GameObject gameObject = (GameObject) menus.get(ids[i]);
				gameObject.recycle();
				menus.remove(ids[i]);
			}
		}
	}

	/**
	 * With `remove` every menu is recycled; without it only cached, recyclable menus other than
	 * the current one are. No entries are removed either way.
	 */
	public void refreshMenus(boolean remove) {
		int ids[] = ResourceUtil.getKeys(menus);
		int i = 0;
		do {
			if (ids == null || i >= ids.length) {
				return;
			}
			GameObject gameObject = (GameObject) menus.get(ids[i]);
			if (gameObject != null) {
				if (remove) {
					gameObject.recycle();
				} else if (currentMenu != gameObject.resultCode && gameObject.isCached() && gameObject.isRecyclable()) {
					gameObject.recycle();
				}
			}
			i++;
		} while (true);
	}

	@Override
	public void j() {
		Log.debug("onPause");
		GameObject menu = getMenu(currentMenu);
		if (menu != null)
			menu.onPause();

		// When active, this pauses, clears the caches and marks the screen inactive, so update and
		// draw stop until `l()` sets it active again.
		if (active) {
			h(true);
			n.j();
			Cache.clear();
			MemoryUtil.clear();
			k.a();
			System.gc();
			active = false;
		} else {
			active = true;
		}
	}

	@Override
	public void l() {
		GameObject menu = getMenu(currentMenu);
		if (menu != null)
			menu.onResume();
		Log.debug("onResume");
		h(false);
		active = true;
	}

	@Override
	public void b(org.loon.framework.android.game.b.c.f event) {
		int key = event.b();
		// Home asks for confirmation before exiting; back goes through onBack.
		if (key == KeyEvent.KEYCODE_HOME) {
			Dialogs.confirm("确认", "是否退出游戏？", this);
			return;
		}
		if (key == KeyEvent.KEYCODE_BACK) {
			onBack();
		} else {
			super.b(event);
		}
	}

	/**
	 * -1 exits, 23 and 24 go back to 10, and any other id goes back to -1.
	 */
	public void onBack() {
		Log.debug("curmenu=" + currentMenu);
		if (currentMenu == -1) {
			exitGame();
		} else if (currentMenu == 23) {
			switchMenu(10);
		} else if (currentMenu == 24) {
			switchMenu(10);
		} else {
			switchMenu(-1);
		}
	}

	protected int startX, startY;

	@Override
	public void c(org.loon.framework.android.game.b.c.i event) {
		if (destroyed) {
			return;
		}
		GameObject menu = getMenu(currentMenu);
		if (menu != null) {
			menu.onTouchMove(event);
		}
		int x = event.d();
		int y = event.e();
		dragMenu(event.d(), event.e(), menu);
		setTouchStart(x, y);
	}

	/**
	 * Only a move of more than 5 on either axis scrolls, and it scrolls against the finger; dx 3
	 * and dy -8 give `scrollBy(-3, 8)`.
	 */
	public void dragMenu(int cx, int cy, GameObject menu) {
		try {
			if (menu != null && menu.isDraggable()) {
				int dx = cx - startX;
				int dy = cy - startY;
				if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
					menu.scrollBy(-dx, -dy);
					menu.onDrag(startX, startY, -dx, -dy);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.debug(ex.toString());
		}
	}

	@Override
	public void d(org.loon.framework.android.game.b.c.i event) {
		GameObject menu = getMenu(currentMenu);
		if (menu != null) {
			menu.onTouchUp(event);
			dragMenu(event.d(), event.e(), menu);
		}
	}

	@Override
	public org.loon.framework.android.game.b.c.j r() {
		return org.loon.framework.android.game.b.c.j.i();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The positive button exits; other buttons only close the dialog.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			dialog.dismiss();
			exitGame();
		}
	}

	@Override
	public void a(org.loon.framework.android.game.b.c.f event) {
		if (event.b() == KeyEvent.KEYCODE_BACK) {
			switch (currentMenu) {
			case -1:
				Log.debug("exit!");
				System.exit(0);
				break;
			case 10:
				currentMenu = -1;
				break;
			}
		} else {
			super.a(event);
		}
	}

	protected boolean active = true;
	protected boolean busy = false;
}
