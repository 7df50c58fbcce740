package com.mirorix.config;

import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.model.GameState;

/**
 * 棋盘生成器类 - 管理游戏棋盘生成
 */
public class BoardGenerator {
	
	// ==================== 常量定义 ====================
	
	public static final int NO_LIMIT = 99;
	
	/**
	 * 空单元格
	 */
	public static final int EMPTY_CELL = -1;
	
	// ==================== 核心方法 ====================
	
	/**
	 * 生成随机棋盘
	 * @param width 宽度
	 * @param height 高度
	 * @return 棋盘
	 */
	public static int[][] generateRandomBoard(GameState gameState, int width, int height) {
		// Dare mode draws cell values 0..9, other modes 0..4.
		int maxValue = ScoreManager.isDareMode(gameState) ? 10 : 5;
		// The board is indexed as board[x][y], width first.
		int[][] board = new int[width][height];
		
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				board[x][y] = ResourceUtil.random(maxValue);
			}
		}
		
		return board;
	}
	
	/**
	 * 检查单元格是否为空
	 * @param cell 单元格值
	 * @return 是否为空
	 */
	public static boolean isEmpty(int cell) {
		return cell == EMPTY_CELL;
	}
	
	/**
	 * 按随机模式填充棋盘
	 * @param maxValue 最大值
	 * @param width 宽度
	 * @param height 高度
	 * @return 棋盘
	 */
	public static int[][] generatePatternBoard(int maxValue, int width, int height) {
		int[][] board = new int[width][height];
		int pattern = ResourceUtil.random(6);
		
		// Here the outer index runs over width and the inner over height, so board[y][x] stays in
		// bounds.
		for (int y = 0; y < width; y++) {
			for (int x = 0; x < height; x++) {
				switch (pattern) {
					case 0:
						board[y][x] = y % maxValue;
						break;
					case 1:
						board[y][x] = x % maxValue;
						break;
					case 2:
						board[y][x] = y / 2 % maxValue;
						break;
					case 3:
						board[y][x] = x / 2 % maxValue;
						break;
					case 4:
						board[y][x] = (y + x) % maxValue;
						break;
					case 5:
						board[y][x] = (x * width + y) % maxValue;
						break;
				}
			}
		}
		
		return board;
	}
	
	/**
	 * 空实现
	 * @param gameState 游戏状态
	 */
	public static void clearBoard(GameState gameState) {
	}

}
