package com.mirorix.password;

import android.os.Bundle;

import com.mirorix.core.GameCore;
import com.mirorix.core.GameProvider;
import com.mirorix.core.SoundManager;
import com.mirorix.core.ads.Audio;
import com.mirorix.model.GameState;

import org.loon.framework.android.game.LGameAndroid2DActivity;

/**
 * 启动: loads the save, checks the day and the network, and shows the game.
 */
public class Main extends LGameAndroid2DActivity {
	/**
	 * AdsTest expects this to turn false within a minute of the network going away.
	 */
	public static boolean online = false;
	/** Hours since the epoch, for the day checks. */
	public static int hours = 0;
	public static boolean adsDisabled = false;
	public GameState gameState;
	private GameCore game;
	private boolean vibrate, saveOnExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameState = new GameState();
		gameState.initStorage(this);
		// Example: 7,200,000 ms since the epoch gives 2 hours. This is read only on create, so a
		// new day needs a new create.
		hours = (int) (System.currentTimeMillis() / 3600000L);
		online = GameProvider.isNetworkConnected();
		gameState.refresh();
		game = new GameCore(this);
		// GameDriver reaches the game through Audio.getGame, so this is set before the screen
		// shows.
		Audio.setGame(game);
		setScreen(game);
	}

	@Override
	protected void onStart() {
		super.onStart();
		game.onStart();
	}

	@Override
	protected void onStop() {
		// Stops the game before the activity, the reverse of onStart.
		game.onStop();
		super.onStop();
	}

	/** Turns music and sound effects on or off together. */
	public void setSound(boolean on) {
		SoundManager.getInstance().setMusicEnabled(on);
		SoundManager.getInstance().setSoundEnabled(on);
	}

	public void setVibrate(boolean on) {
		vibrate = on;
	}

	public void setSaveOnExit() {
		saveOnExit = true;
	}
}
