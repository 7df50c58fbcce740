/*
 * Holds fixed dialog texts in two parallel arrays, Chinese and English, where the same index
 * carries the same message, plus a mutable shared selectedIndex that setSelectedIndex overwrites.
 */
package com.mirorix.config;

/**
 * 消息配置类 - 管理游戏消息和文本
 */
public class Messages {
	
	// ==================== 常量定义 ====================
	
	/**
	 * 能量键名
	 */
	public static final String ENERGY_KEY = "energy";
	
	/**
	 * 当前索引
	 */
	public static int selectedIndex = 0;
	
	/**
	 * 中文消息
	 */
	public static final String[] CHINESE_TEXTS = {
		"确认",
		"提示",
		"取消",
		"退出",
		"您当前金币已满！在线时间不会再增加，做任务可以超过上限值，是否做任务免费补充？",
	};
	
	/**
	 * 英文消息
	 */
	public static final String[] ENGLISH_TEXTS = {
		"Confirm",
		"Hint",
		"Cancel",
		"Exit",
		"Your current energy is full! Online time will not increase, to do the task can exceed the upper limit value, whether to do the task free supplement?",
	};
	
	// ==================== 核心方法 ====================
	
	/**
	 * 设置当前索引
	 * @param index 索引
	 */
	public static void setSelectedIndex(int index) {
		// Any int is stored as given; nothing here checks it against the array lengths.
		selectedIndex = index;
	}

}
