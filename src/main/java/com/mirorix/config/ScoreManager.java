package com.mirorix.config;

import com.mirorix.model.GameState;

/**
 * 分数管理器类 - 管理游戏分数和进度
 */
public class ScoreManager {
	
	// ==================== 常量定义 ====================
	
	/**
	 * 普通模式
	 */
	public static final int MODE_NORMAL = 0;
	
	/**
	 * 挑战模式
	 */
	public static final int MODE_DARE = 1;
	
	/**
	 * 高分键名
	 */
	private static final String KEY_HSCORE = "hscore";
	
	/**
	 * 分数键名
	 */
	private static final String KEY_SCORE = "score";
	
	/**
	 * 挑战模式高分键名
	 */
	private static final String KEY_DARE_HSCORE = "dare_hscore";
	
	/**
	 * 挑战模式分数键名
	 */
	private static final String KEY_DARE_SCORE = "dare_score";
	
	/**
	 * 关卡键名前缀
	 */
	private static final String KEY_LEVEL_PREFIX = "levmode_";
	
	/**
	 * 最大关卡键名前缀
	 */
	private static final String KEY_MAX_PREFIX = "maxmode_";
	
	/**
	 * 增量键名前缀
	 */
	private static final String KEY_INC_PREFIX = "incmode_";
	
	// ==================== 核心方法 ====================
	
	/**
	 * 检查是否为普通模式
	 * @param gameState 游戏状态
	 * @return 是否为普通模式
	 */
	public static boolean isNormalMode(GameState gameState) {
		return gameState.mode == MODE_NORMAL;
	}
	
	/**
	 * 检查是否为挑战模式
	 * @param gameState 游戏状态
	 * @return 是否为挑战模式
	 */
	public static boolean isDareMode(GameState gameState) {
		return gameState.mode == MODE_DARE;
	}
	
	/**
	 * 设置挑战模式
	 * @param gameState 游戏状态
	 */
	public static void setDareMode(GameState gameState) {
		gameState.mode = MODE_DARE;
	}
	
	/**
	 * 设置普通模式
	 * @param gameState 游戏状态
	 */
	public static void setNormalMode(GameState gameState) {
		gameState.mode = MODE_NORMAL;
	}
	
	/**
	 * 重置关卡
	 * @param gameState 游戏状态
	 */
	public static void resetLevel(GameState gameState) {
		gameState.gameLevel = 1;
		gameState.coins = 0;
	}
	
	/**
	 * 初始化分数
	 * @param gameState 游戏状态
	 */
	public static void initScore(GameState gameState) {
		// Only a game past level 1 resumes the stored score; level 1 starts from zero.
		if (gameState.gameLevel > 1) {
			gameState.coins = getScore(gameState);
		} else {
			gameState.coins = 0;
		}
	}
	
	/**
	 * 获取高分
	 * @param gameState 游戏状态
	 * @return 高分
	 */
	public static int getHighScore(GameState gameState) {
		// High scores are kept under separate keys per mode, so switching mode changes which
		// record is read and written.
		return isNormalMode(gameState) ? 
			gameState.getIntValue(KEY_HSCORE) :
			gameState.getIntValue(KEY_DARE_HSCORE);
	}
	
	/**
	 * 保存高分
	 * @param gameState 游戏状态
	 */
	public static void saveHighScore(GameState gameState) {
		int score = gameState.coins;
		// Writes only when strictly higher, so ties leave the stored high score unchanged.
		if (getHighScore(gameState) < score) {
			if (isNormalMode(gameState)) {
				gameState.putEntry(KEY_HSCORE, new StringBuilder().append(score).toString());
			} else {
				gameState.putEntry(KEY_DARE_HSCORE, new StringBuilder().append(score).toString());
			}
		}
	}
	
	/**
	 * 获取分数
	 * @param gameState 游戏状态
	 * @return 分数
	 */
	public static int getScore(GameState gameState) {
		return isNormalMode(gameState) ? 
			gameState.getIntValue(KEY_SCORE) :
			gameState.getIntValue(KEY_DARE_SCORE);
	}
	
	/**
	 * 保存分数
	 * @param gameState 游戏状态
	 */
	public static void saveScore(GameState gameState) {
		int score = gameState.coins;
		if (isNormalMode(gameState)) {
			gameState.putEntry(KEY_SCORE, new StringBuilder().append(score).toString());
		} else {
			gameState.putEntry(KEY_DARE_SCORE, new StringBuilder().append(score).toString());
		}
	}
	
	/**
	 * 获取关卡键名
	 * @param gameState 游戏状态
	 * @return 关卡键名
	 */
	public static String getLevelKey(GameState gameState) {
		// Keys end in the mode number, so each mode keeps its own level, max and hint progress.
		return new StringBuilder()
			.append(KEY_LEVEL_PREFIX)
			.append(gameState.mode)
			.toString();
	}
	
	/**
	 * 保存关卡进度
	 * @param gameState 游戏状态
	 */
	public static void saveLevelProgress(GameState gameState) {
		String levelKey = getLevelKey(gameState);
		gameState.putEntry(levelKey, new StringBuilder().append(gameState.gameLevel).toString());
		
		String maxKey = getMaxKey(gameState);
		// Both current and max level are written together so a reload restores a consistent pair.
		gameState.putEntry(maxKey, new StringBuilder().append(gameState.maxLevel).toString());
	}
	
	/**
	 * 获取最大关卡键名
	 * @param gameState 游戏状态
	 * @return 最大关卡键名
	 */
	public static String getMaxKey(GameState gameState) {
		return new StringBuilder()
			.append(KEY_MAX_PREFIX)
			.append(gameState.mode)
			.toString();
	}
	
	/**
	 * 获取增量键名
	 * @param gameState 游戏状态
	 * @return 增量键名
	 */
	public static String getIncKey(GameState gameState) {
		return new StringBuilder()
			.append(KEY_INC_PREFIX)
			.append(gameState.mode)
			.toString();
	}
	
	/**
	 * 获取增量值
	 * @param gameState 游戏状态
	 * @return 增量值
	 */
	public static int getIncValue(GameState gameState) {
		return gameState.getIntValue(getIncKey(gameState));
	}
	
	/**
	 * 加载进度
	 * @param gameState 游戏状态
	 */
	public static void loadProgress(GameState gameState) {
		// A missing or non-positive stored level is raised to 1, so progress never loads as level
		// 0.
		int gameLevel = atLeastOne(gameState.getIntValue(getLevelKey(gameState)));
		int maxLevel = atLeastOne(gameState.getIntValue(getMaxKey(gameState)));
		int hintCount = gameState.getIntValue(getIncKey(gameState));
		
		gameState.gameLevel = gameLevel;
		gameState.maxLevel = maxLevel;
		gameState.hintCount = hintCount;
	}
	
	/**
	 * 保存增量
	 * @param gameState 游戏状态
	 * @param max 最大值
	 */
	public static void saveIncrement(GameState gameState, int max) {
		storeIncrement(gameState, getIncKey(gameState), max);
	}
	
	/**
	 * 存储增量（始终写入当前模式的增量键名）
	 * @param gameState 游戏状态
	 * @param key 键名
	 * @param value 值
	 */
	public static void storeIncrement(GameState gameState, String key, int value) {
		// The key parameter is ignored; the value always goes to the current mode's increment key.
		gameState.putEntry(getIncKey(gameState), new StringBuilder().append(value).toString());
	}
	
	/**
	 * 确保至少为1
	 * @param i 数值
	 * @return 至少为1的数值
	 */
	public static int atLeastOne(int i) {
		return i < 1 ? 1 : i;
	}
	
	/**
	 * 获取初始关卡
	 * @param gameState 游戏状态
	 * @return 初始关卡
	 */
	public static int getInitialLevel(GameState gameState) {
		return 1;
	}

}
