package com.gamelib.engine.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the game's files live: a root under the assets folder (or the file system), with
 * images named without extension stored as PNG.
 */
public class AssetLoader {
	public static String root = "";

	public static void init(String path, int scale, boolean cache) {
		// Asset paths are relative to the assets folder, so a leading "assets/" is dropped only in
		// that mode.
		root = Config.useAssetFolder && path.startsWith("assets/") ? path.substring(7) : path;
	}

	public static String path(String name) {
		// Only names without a dot get ".png": "bg" becomes "bg.png" and "click.ogg" stays as it
		// is.
		return root + name + (name.indexOf('.') < 0 ? ".png" : "");
	}

	public static InputStream open(String name) throws IOException {
		String path = path(name);
		return Config.useAssetFolder ? org.loon.framework.android.game.b.f.F().getAssets().open(path)
				: new FileInputStream(path);
	}
}
