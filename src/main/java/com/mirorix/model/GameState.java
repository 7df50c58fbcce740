/*
 * Holds one player's game data in public fields and stores it through SaveManager under the file
 * name "puzzle.sav". The constructor runs initDefaults, which builds a fresh 10×10 board and hands
 * it to BoardGenerator.clearBoard. Gold and coins are capped at 999999. setGameLevel keeps
 * maxLevel at least as high as gameLevel. Each checkDayReset call counts one play and, when
 * enabled, takes one paid day off feeDays for every 24 units of Main.hours passed.
 */
package com.mirorix.model;

import android.content.Context;

import com.gamelib.engine.util.Log;
import com.gamelib.engine.util.ResourceUtil;
import com.gamelib.engine.util.SaveManager;
import com.mirorix.config.BoardGenerator;
import com.mirorix.config.ScoreManager;
import com.mirorix.core.ads.Audio;
import com.mirorix.password.Main;

import java.util.HashMap;

public class GameState {
	public static final int FULL_TIME = 60;

	/**
	 * Rows and columns are each 0 to 9, filled by createBoard; updateCell reaches it through
	 * 1-based cell indices.
	 */
	public int[][] board;
	public boolean soundOn = true;
	public String userId = "";
	public int currentLevel = 0;
	public int mode = 0;
	public int tries = 0;
	public int trialCount = 1;
	public int gameLevel = 1;
	public int hintCount = 0;
	public int maxLevel = 1;
	public int prevKey = 0;
	public int gold = 0;
	public int bonusPoints = 0;
	public int streak = 0;
	public int coins = 0;
	public int pendingStars = 0;
	public boolean bought = false;
	public boolean adFree = false;
	public boolean rewardClaimed = false;
	public boolean musicOn = true;
	public int lastDay = 0;
	public int costDay = 0;
	public int spare = 0;
	public int feeDays = 0;
	public int playCount = 0;
	public int totalCost = 0;
	public int timeLimit = 30;
	public boolean musicEnabled = true;
	public boolean effectsEnabled = true;
	public boolean vibrate = false;
	/**
	 * Raw map from String keys to String values; getIntValue casts each value back to String
	 * before parsing it.
	 */
	public HashMap kvStore = new HashMap();
	/** The won level's pieces placed out of its total, and whether it was won perfectly. */
	public int collected = 0;
	public int total = 0;
	public boolean perfect = false;

	public GameState() {
		initDefaults();
	}

	public boolean isTrialOver() {
		// For example, maxLevel 5 or trialCount 6 ends the trial; maxLevel 4 with trialCount 5
		// does not.
		return (this.maxLevel > 4) || (this.trialCount > 5);
	}

	public boolean putIfAbsent(String key, String value) {
		// Returns true when the key already exists and keeps its old value; returns false only
		// after inserting.
		if (this.kvStore.containsKey(key)) {
			return true;
		}
		this.kvStore.put(key, value);
		return false;
	}

	public void putEntry(String key, String value) {
		this.kvStore.put(key, value);
	}

	public int getIntValue(String key) {
		// A missing key yields 0; a present value is parsed with ResourceUtil.toInt.
		if (!this.kvStore.containsKey(key)) {
			return 0;
		}
		String value = (String) this.kvStore.get(key);
		return ResourceUtil.toInt(value);
	}

	public int getActiveLevel() {
		// Mode 0 reads gameLevel; any other mode, including 1, reads trialCount.
		return isFreeMode() ? this.gameLevel : this.trialCount;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isPaidMode() {
		return this.mode == 1;
	}

	public boolean isFreeMode() {
		return this.mode == 0;
	}

	public boolean updateCell(int cellIndex, int newValue) {
		// Cells 1 to 100 map row-major; for example, cell 23 gives row 22/10=2 and column 22%10=2,
		// and cell 100 gives [9][9].
		int row = (cellIndex - 1) / 10;
		int column = (cellIndex - 1) % 10;
		// A cell only rises: an equal or lower value leaves it as it is and returns false.
		if (this.board[row][column] >= newValue) {
			return false;
		}
		this.board[row][column] = newValue;
		return true;
	}

	public void addGold(int delta) {
		this.gold += delta;
		// Only the top is capped; ControlPanel passes negative deltas to charge, and no floor is
		// applied here.
		if (this.gold > 999999) {
			this.gold = 999999;
		}
	}

	public void topUpGold(int threshold, int delta) {
		if (this.gold < threshold) {
			addGold(delta);
		}
	}

	public void addCoins(int delta) {
		this.coins += delta;
		if (this.coins > 999999) {
			this.coins = 999999;
		}
	}

	public void addBonus(int delta) {
		this.bonusPoints += delta;
	}

	public void updateTimeLimit() {
		if (this.adFree) {
			this.timeLimit = 25;
		} else {
			this.timeLimit = 60;
		}
	}

	public void initDefaults() {
		// Resets identity, mode, levels, gold (to 50) and counters, and replaces the board;
		// maxLevel, trialCount and the flags keep their values.
		this.userId = ResourceUtil.randomString(4);
		this.mode = 0;
		this.currentLevel = 0;
		this.gameLevel = 1;
		this.prevKey = 0;
		this.gold = 50;
		this.bonusPoints = 0;
		this.coins = 0;
		this.streak = 0;
		createBoard();
		BoardGenerator.clearBoard(this);
	}

	public void recordCost(int cost) {
		this.totalCost += cost;
		// Also marks the player adFree and stamps costDay with the current Main.hours.
		this.adFree = true;
		this.feeDays += cost;
		this.costDay = Main.hours;
		Log.debug("cost val" + cost + ",totalcost=" + this.totalCost + ",costday=" + this.costDay);
	}

	public void createBoard() {
		this.board = new int[10][10];
	}

	public void refresh() {
		checkDayReset();
	}

	public void reduceFee(int delta) {
		this.feeDays -= delta;
		if (this.feeDays < 0) {
			this.feeDays = 0;
		}
	}

	public boolean shouldShowAd() {
		return (this.adFree) || (this.playCount % 5 != 0) || (this.adFree);
	}

	public int getPlayCount() {
		return this.playCount;
	}

	public void checkDayReset() {
		// playCount rises on every call, even when the day check is disabled.
		this.playCount += 1;
		if (!Audio.isDayCheckEnabled()) {
			return;
		}
		int currentDay = Main.hours;
		int diff = currentDay - this.lastDay;
		// every full 24 units elapsed reduces the remaining paid days
		if (diff >= 24) {
			this.lastDay = currentDay;
			this.rewardClaimed = true;
			int periods = diff / 24;
			reduceFee(periods);
		}
		Log.debug("reset day:" + currentDay + ",old=" + this.lastDay + ",costday=" + this.costDay + ",fun_advoff=" + this.adFree + ",fun_prize=" + this.rewardClaimed + ",feeday=" + this.feeDays);
	}

	public void setGameLevel(int level) {
		this.gameLevel = level;
		syncMaxLevel();
	}

	public void advanceLevel() {
		// For example, level 98 goes to 99, and 99 stays at 99; progress is passed to ScoreManager
		// before the save.
		int nextLevel = this.gameLevel + 1;
		setGameLevel(nextLevel < 99 ? nextLevel : 99);

		ScoreManager.saveLevelProgress(this);
		save();
	}

	public void advanceMaxLevel() {
		int nextLevel = this.gameLevel + 1;
		// Unlike syncMaxLevel, this sets maxLevel outright from gameLevel+1, capped at 50, so it
		// can lower it.
		this.maxLevel = (nextLevel < 50 ? nextLevel : 50);
		save();
	}

	public void syncMaxLevel() {
		if (this.gameLevel > this.maxLevel) {
			this.maxLevel = this.gameLevel;
		}
	}

	public void checkLevelProgress() {
		// The lower of the two levels is raised to match the other; afterwards checkDayReset also
		// counts a play.
		if (this.gameLevel < this.maxLevel) {
			this.gameLevel = this.maxLevel;
		} else {
			this.maxLevel = this.gameLevel;
		}
		checkDayReset();
	}

	/** A reward of the won level, added to the gold. */
	public void record(int amount) {
		addGold(amount);
	}

	/** The won level counts: the next level opens and is saved. */
	public void submit() {
		advanceLevel();
	}

	public void save() {
		// save, load and initStorage all use the same file name.
		SaveManager.save(this, "puzzle.sav");
	}

	public void load() {
		SaveManager.load(this, "puzzle.sav");
	}

	public void initStorage(Context context) {
		SaveManager.init(context, this, "puzzle.sav");
	}
}
