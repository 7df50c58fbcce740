/*
 * Top-level game screen that ties the shared GameState to four menus, each identified by an
 * integer id: -1 is the main menu, 24 the level map, 10 play and 26 help. createMenu builds the
 * screen for an id, and onBack maps the current id to the one to go back to. The screens' onTouch
 * methods return these same ids. exit and onStop both write the state out with data.save().
 */
package com.mirorix.core;

import com.gamelib.engine.scene.SceneLayer;
import com.gamelib.engine.util.AssetLoader;
import com.gamelib.engine.util.Config;
import com.gamelib.engine.util.Dialogs;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.config.ScoreManager;
import com.mirorix.model.GameState;
import com.mirorix.core.ads.Audio;
import com.mirorix.util.StartupThread;
import com.mirorix.password.Main;

import org.loon.framework.android.game.b.b.d.o;

/**
 * 游戏核心类
 * 
 */
public class GameCore extends GameScreen {

	private boolean resetPending = false;

	private GameState data;

	private PlayScreen playScreen;

	private Main main;

	private MenuScreen menuScreen;

	private SceneLayer camera;

	public GameCore(final Main main) {
		o.a();
		this.main = main;
		// Holds the same GameState object that Main holds at construction, and every screen reads
		// it through getData.
		this.data = main.gameState;
		GameConfig.apply(data);
		destroyed = false;
	}

	public Main getMain() {
		return main;
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void onFrame() {
		if (currentMenu != 10) {

		}
	}

	public GameState getData() {
		return data;
	}

	@Override
	public void initResources() {
		Config.useAssetFolder = true;
		// Asset loading is pointed at assets/resource/ in the asset folder before the base
		// resource setup runs.
		AssetLoader.init("assets/resource/", 2, true);
		super.initResources();
	}

	@Override
	public void loadBackground() {
		backgroundImage = ResourceUtil.loadImage("ui/menu/bg");
		c(backgroundImage);
	}

	@Override
	public void onBack() {
		// On the main menu, back asks whether to quit, but only while Audio is not paused. From
		// the map it goes to the main menu, from play to the map in normal mode and to the main
		// menu otherwise, and from any other menu such as help to the main menu.
		if (currentMenu == -1) {
			if (!Audio.isPaused()) {
				Dialogs.show("确认", "是否退出游戏？", this);
			}
		} else {
			if (currentMenu == 24) {
				loadMenu(-1);
			} else if (currentMenu == 10) {
				if (ScoreManager.isNormalMode(data)) {
					loadMenu(24);
				} else {
					loadMenu(-1);
				}
			} else {
				loadMenu(-1);
			}
		}

	}

	@Override
	public void createMenu(int menu) {
		switch (menu) {
		case -1:
			menuScreen = new MenuScreen(this);
			addMenu(menuScreen);
			break;
		case 24:
			addMenu(new MapScreen(this));
			break;
		case 10:
			playScreen = new PlayScreen(this);
			addMenu(playScreen);
			break;
		case 26:
			addMenu(new HelpScreen(this));
			break;
		default:
			break;
		}
	}

	public void setResetPending(boolean reset) {
		this.resetPending = reset;
	}

	@Override
	public void exit() {
		super.exit();
		// Main is told to save on exit before the state is written and audio is stopped.
		this.main.setSaveOnExit();
		data.save();
		Audio.onStop();
	}

	@Override
	public void onStop() {
		super.onStop();
		data.save();

	}

	public void refreshScreen() {
		// A pending reset sets active back to true once and then clears the flag, so later calls
		// only refresh the menus.
		if (this.resetPending) {
			active = true;
			resetPending = false;
		}
		refreshMenus(false);

	}

	@Override
	public void onStart() {
		super.onStart();
		new StartupThread(this).start();
	}
}
