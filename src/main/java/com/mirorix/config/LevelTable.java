package com.mirorix.config;

/**
 * 关卡表配置类 - 管理关卡配置数据
 */
public class LevelTable {
	
	// ==================== 常量定义 ====================
	
	public static final int MAX_LEVEL_ID = 2;
	
	public static final int LEVEL_STEP = 10;
	
	/**
	 * 关卡表配置数据
	 * 每行包含: [ID, 目标值, 类型]
	 */
	private static int LEVEL_TABLE[][] = {
		{0, 30, 0},
		{1, 30, 1},
		{2, 25, 2},
	};
	
	// ==================== 核心方法 ====================
	
	/**
	 * 获取道具价格
	 * @param item 道具序号
	 * @return 价格（金币）
	 */
	public static int getItemCost(int item) {
		return getLevelRow(item)[1];
	}
	
	/**
	 * 获取关卡行数据
	 * @param level 关卡ID
	 * @return 关卡数据数组
	 */
	public static int[] getLevelRow(int level) {
		// Only IDs 0..2 exist, matching MAX_LEVEL_ID; higher IDs throw
		// ArrayIndexOutOfBoundsException.
		return LEVEL_TABLE[level];
	}

}
