package com.mirorix.config;

import com.gamelib.engine.util.Config;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.util.Layout;

/**
 * 地图配置类 - 管理地图层级数据和标识
 */
public class MapConfig {
	
	// ==================== 常量定义 ====================
	
	/**
	 * 地图层级数量
	 */
	private static final int MAP_COUNT = 3;
	
	/**
	 * 区域层级数量
	 */
	private static final int ZONE_COUNT = 3;
	
	/**
	 * 难度层级数量
	 */
	private static final int DIFFICULTY_COUNT = 3;
	
	// ==================== 成员变量 ====================
	
	/**
	 * 当前地图ID
	 */
	private static int level = 0;
	
	/**
	 * 当前区域ID
	 */
	private static int zone = 0;
	
	/**
	 * 当前难度ID
	 */
	private static int difficulty = 0;
	
	/**
	 * 关卡配置数据表
	 * 每行包含: [列数, 目标数量, 序号]
	 */
	private static final int[][] LEVEL_DATA = {
		{20, 85, 0},
		{20, 256, 1},
		{20, 80, 2}
	};
	
	// ==================== 静态方法 ====================
	
	/**
	 * 重置关卡随机选择
	 * 随机选择地图、区域和难度
	 */
	public static void resetLevels() {
		// Each draw uses the matching count as an exclusive bound, so level always indexes a row
		// of LEVEL_DATA as long as MAP_COUNT stays equal to its row count.
		level = ResourceUtil.random(MAP_COUNT);
		zone = ResourceUtil.random(ZONE_COUNT);
		difficulty = ResourceUtil.random(DIFFICULTY_COUNT);
	}
	
	/**
	 * 获取步长（屏幕高度除以目标数量再加一）
	 * @return 步长
	 */
	public static int getScoreStep() {
		// Integer division happens before the +1, so the step is never zero even when the goal
		// count exceeds the screen height.
		return Config.screenHeight / getGoalCount() + 1;
	}
	
	/**
	 * 获取目标数量
	 * @return 目标数量
	 */
	public static int getGoalCount() {
		// The goal count is the second column of the current level's row, for example 256 for
		// level 1.
		return getLevelData(level)[1];
	}
	
	/**
	 * 获取目标高度
	 * @return 目标高度
	 */
	public static float getGoalHeight() {
		return getGoalCount() * Layout.getScaleY();
	}
	
	/**
	 * 获取列数
	 * @return 地图列数
	 */
	public static int getColumnCount() {
		return getLevelData(level)[0];
	}
	
	/**
	 * 获取列数乘以横向比例的长度
	 * @return 长度
	 */
	public static float getColumnWidth() {
		return getColumnCount() * Layout.getScaleX();
	}
	
	/**
	 * 根据地图层级获取关卡数据
	 * @param levelIndex 地图层级索引
	 * @return 关卡数据数组 [列数, 目标数量, 序号]
	 */
	public static int[] getLevelData(int levelIndex) {
		// No bounds check: an index outside 0..2 throws ArrayIndexOutOfBoundsException.
		return LEVEL_DATA[levelIndex];
	}
	
	/**
	 * 获取当前地图标识
	 * @return 地图标识字符串
	 */
	public static String getLevelImage() {
		// The identifier ends in the current map index, so it must be read after resetLevels if
		// the new map is wanted.
		return new StringBuilder()
			.append("ui/map/li")
			.append(level)
			.toString();
	}
	
	/**
	 * 获取子菜单图片标识
	 * @return 子菜单图片标识
	 */
	public static String getSubmenuImage() {
		return new StringBuilder()
			.append("ui/menu/submenu")
			.toString();
	}
	
	/**
	 * 获取当前区域标识
	 * @return 区域标识字符串
	 */
	public static String getZoneImage() {
		return new StringBuilder()
			.append("ui/map/lz")
			.append(zone)
			.toString();
	}
}
