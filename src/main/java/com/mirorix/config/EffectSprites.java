package com.mirorix.config;

/**
 * 特效精灵类 - 管理游戏特效帧数
 */
public class EffectSprites {
	
	// ==================== 常量定义 ====================
	
	/**
	 * 精灵路径前缀
	 */
	private static final String SPRITE_PREFIX = "sprite/other/";
	
	/**
	 * 金币帧数
	 */
	public static int getCoinFrames() {
		return 5;
	}
	
	/**
	 * 水特效帧数
	 */
	public static int getWaterFrames() {
		return 11;
	}
	
	/**
	 * ku特效帧数
	 */
	public static int getKuFrames() {
		return 8;
	}
	
	// ==================== 精灵路径方法 ====================
	
	/**
	 * 获取金币特效精灵
	 * @param frame 帧索引
	 * @return 精灵路径
	 */
	public static String getCoinImage(int frame) {
		// The modulo keeps any non-negative frame within the five coin images.
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("coin")
			.append(frame % getCoinFrames())
			.toString();
	}
	
	/**
	 * 获取水特效精灵
	 * @param frame 帧索引
	 * @return 精灵路径
	 */
	public static String getWaterImage(int frame) {
		// Plays backwards: frame 0 gives water_11 and frame 11 gives water_0; frames above 11
		// yield negative numbers.
		int reversedFrame = getWaterFrames() - frame;
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("water_")
			.append(reversedFrame)
			.toString();
	}
	
	/**
	 * 获取ku特效精灵
	 * @param frame 帧索引
	 * @return 精灵路径
	 */
	public static String getKuImage(int frame) {
		return new StringBuilder()
			.append(SPRITE_PREFIX)
			.append("ku")
			.append(frame % getKuFrames())
			.toString();
	}
	
}
