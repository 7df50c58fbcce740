package com.mirorix.config;

import com.mirorix.model.GameState;

/**
 * 谜题辅助类 - 管理谜题相关的辅助方法
 */
public class PuzzleHelper {
	
	// ==================== 常量定义 ====================
	
	public static final int STAR_ROWS = 5;
	
	public static final int STAR_COLS = 6;
	
	/**
	 * 页面大小
	 */
	public static final int PAGE_SIZE = 10;
	
	public static final int STAR_LIMIT = 50;
	
	public static final int MIN_ROWS = 5;
	
	public static final int MAX_COLS = 6;
	
	// ==================== 精灵路径方法 ====================
	
	/**
	 * 获取星星精灵标识
	 * @return 星星精灵标识字符串
	 */
	public static String getStarImage() {
		return new StringBuilder()
			.append(SpriteNames.SPRITE_PREFIX)
			.append("other/star0")
			.toString();
	}
	
	/**
	 * 获取谜题背景图片路径
	 * @return 谜题背景图片路径
	 */
	public static String getPuzzleBackground() {
		return new StringBuilder()
			.append("ui/puzzle/puzzle_bg")
			.toString();
	}
	
	// ==================== 核心方法 ====================
	
	/**
	 * 获取单元格值
	 * @param row 行
	 * @param col 列
	 * @param gameState 游戏状态
	 * @return 单元格值，棋盘为空时为0
	 */
	public static int getCellValue(int row, int col, GameState gameState) {
		int[][] board = gameState.board;
		// A null board reads as 0 for every cell instead of throwing.
		return board == null ? 0 : board[row][col];
	}
	
	/**
	 * 获取当前章节
	 * @param gameState 游戏状态
	 * @return 章节
	 */
	public static int getChapter(GameState gameState) {
		// Levels are 1-based, so levels 1..10 fall in chapter 0 and level 11 starts chapter 1.
		return (gameState.maxLevel - 1) / PAGE_SIZE;
	}
	
	/**
	 * 获取页面索引
	 * @param gameState 游戏状态
	 * @return 页面索引
	 */
	public static int getPageIndex(GameState gameState) {
		// Paid mode always uses page 5 regardless of level.
		return gameState.isPaidMode() ? 5 : (gameState.gameLevel - 1) / PAGE_SIZE;
	}
	
	/**
	 * 获取页面图片标识
	 * @param gameState 游戏状态
	 * @return 页面图片标识
	 */
	public static String getPageImage(GameState gameState) {
		return gameState.isPaidMode() ? 
			"5.jpg" : 
			getPageIndex(gameState) + ".jpg";
	}
	
	/**
	 * 获取页面内的槽位
	 * @param gameState 游戏状态
	 * @return 槽位
	 */
	public static int getSlotInPage(GameState gameState) {
		// Slot runs 0..9 within a page, for example max level 13 gives slot 2.
		return (gameState.maxLevel - 1) % PAGE_SIZE;
	}
	
	/**
	 * 获取时间上限
	 * @param gameState 游戏状态
	 * @return 时间上限
	 */
	public static int getMaxTime(GameState gameState) {
		// Fixed at 240 for any state.
		return MAX_COLS * 40;
	}
	
	/**
	 * 获取地图背景图片路径
	 * @param gameState 游戏状态
	 * @return 地图背景图片路径
	 */
	public static String getMapBackground(GameState gameState) {
		return new StringBuilder()
			.append("ui/map/m0")
			.toString();
	}
	
	/**
	 * 获取棋盘关卡
	 * @param gameState 游戏状态
	 * @return 关卡
	 */
	public static int getBoardLevel(GameState gameState) {
		return gameState.gameLevel;
	}

}
