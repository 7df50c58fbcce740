package com.gamelib.engine.util;

/**
 * Game area size, and whether images come from the app's assets folder.
 */
public class Config {
	public static int screenWidth = 320;
	public static int screenHeight = 480;
	/**
	 * When false, AssetLoader opens files from the file system under its root.
	 */
	public static boolean useAssetFolder = false;
}
