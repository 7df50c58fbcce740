package com.mirorix.config;

/**
 * 渠道配置类 - 管理游戏发布渠道信息
 */
public class ChannelConfig {
	
	// ==================== 常量定义 ====================
	
	/**
	 * 网易渠道
	 */
	public static final String CHANNEL_163 = "163";
	
	/**
	 * goapk渠道
	 */
	public static final String CHANNEL_GOAPK = "goapk";
	
	/**
	 * eoe渠道
	 */
	public static final String CHANNEL_EOE = "eoe";
	
	/**
	 * 百度渠道
	 */
	public static final String CHANNEL_BAIDU = "baidu";
	
	/**
	 * 360渠道
	 */
	public static final String CHANNEL_360 = "360";
	
	/**
	 * 华为渠道
	 */
	public static final String CHANNEL_HUAWEI = "huawei";
	
	/**
	 * nduo渠道
	 */
	public static final String CHANNEL_NDUO = "nduo";
	
	/**
	 * 小米渠道
	 */
	public static final String CHANNEL_XIAOMI = "xiaomi";
	
	/**
	 * Gfan渠道
	 */
	public static final String CHANNEL_GFAN = "gfan";
	
	/**
	 * 默认渠道
	 */
	public static final String CHANNEL_DEFAULT = "default";
	
	/**
	 * 木蚂蚁渠道
	 */
	public static final String CHANNEL_MUMAYI = "mumayi";
	
	/**
	 * 91渠道
	 */
	public static final String CHANNEL_91 = "91";
	
	/**
	 * crossmo渠道
	 */
	public static final String CHANNEL_CROSSMO = "crossmo";
	
	/**
	 * 联想渠道
	 */
	public static final String CHANNEL_LENOVO = "lenovo";
	
	/**
	 * MMW渠道
	 */
	public static final String CHANNEL_MMW = "mmw";
	
	/**
	 * 应用密钥
	 */
	public static final String APP_KEY = "YOUR_APP_KEY";
	
	/**
	 * 默认渠道
	 */
	public static final String DEFAULT_CHANNEL = "default";

}
