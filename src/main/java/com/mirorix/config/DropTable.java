package com.mirorix.config;

/**
 * 掉落表配置类 - 管理游戏物品掉落规则
 */
public class DropTable {
	
	// ==================== 常量定义 ====================
	
	public static final int MAX_BONUS = 4;
	
	public static final int BONUS_STEP = 10;
	
	// ==================== 数组索引常量 ====================
	
	/**
	 * ID列索引
	 */
	private static final int COL_ID = 0;
	
	/**
	 * 类型列索引
	 */
	private static final int COL_TYPE = 1;
	
	/**
	 * 权重列索引
	 */
	private static final int COL_WEIGHT = 2;
	
	/**
	 * 最小值列索引
	 */
	private static final int COL_MIN = 3;
	
	/**
	 * 最大值列索引
	 */
	private static final int COL_MAX = 4;
	
	/**
	 * 额外属性列索引
	 */
	private static final int COL_EXTRA = 5;
	
	/**
	 * 掉落表配置数据
	 * 每行包含: [ID, 类型, 权重, 最小值, 最大值, 额外属性]
	 */
	public static final int DROP_TABLE[][] = {
		{0, 1, 99, 0, 10, 0},
		{1, 2, 99, 0, 8, 1},
		{2, -1, 99, 100, 12, 2},
		{3, 6, 99, 0, 10, 12},
		{3, -1, 99, 20, 10, -1},
		{4, -1, 99, 20, 10, -1},
	};
	
	// ==================== 核心方法 ====================
	
	/**
	 * 获取主要值（最大值列）
	 * @param index 索引
	 * @return 主要值
	 */
	public static int getPrimaryValue(int index) {
		// Getter names do not match the column names; this reads the max column.
		return getColumnValue(index, COL_MAX);
	}
	
	/**
	 * 获取次要值（权重）
	 * @param index 索引
	 * @return 次要值
	 */
	public static int getSecondaryValue(int index) {
		return getColumnValue(index, COL_WEIGHT);
	}
	
	/**
	 * 获取比率值（类型）
	 * @param index 索引
	 * @return 比率值
	 */
	public static int getRateValue(int index) {
		// Negative values in the type column appear in several rows, so callers must not assume a
		// non-negative rate.
		return getColumnValue(index, COL_TYPE);
	}
	
	/**
	 * 获取计数值（额外属性列）
	 * @param index 索引
	 * @return 计数值
	 */
	public static int getCountValue(int index) {
		return getColumnValue(index, COL_EXTRA);
	}
	
	/**
	 * 获取成本值（最小值列）
	 * @param index 索引
	 * @return 成本值
	 */
	public static int getCostValue(int index) {
		return getColumnValue(index, COL_MIN);
	}
	
	/**
	 * 从数组中获取值
	 * @param index 列索引
	 * @param values 数组
	 * @return 值
	 */
	public static int getValueFrom(int index, int values[]) {
		return values[index];
	}
	
	/**
	 * 获取指定列的值
	 * @param index 行索引
	 * @param column 列索引
	 * @return 值
	 */
	public static int getColumnValue(int index, int column) {
		// Rows are addressed by position, not by the ID column; two rows share ID 3, so index 4
		// still returns the second of them.
		int row[] = getRow(index);
		return getValueFrom(column, row);
	}
	
	/**
	 * 获取指定行
	 * @param index 行索引
	 * @return 行数据
	 */
	public static int[] getRow(int index) {
		return DROP_TABLE[index];
	}

}
