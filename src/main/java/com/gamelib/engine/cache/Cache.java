package com.gamelib.engine.cache;

import java.util.HashMap;
import java.util.Map;

import org.loon.framework.android.game.b.b.d.o;

/** Loaded images by name; a name stored with no image is known to be missing. */
public class Cache {
	private static final Map<String, o> images = new HashMap<String, o>();

	public static synchronized o get(String name) {
		return images.get(name);
	}

	/**
	 * A name stored with a null image counts as missing; a name never stored does not.
	 */
	public static synchronized boolean isMissing(String name) {
		return images.containsKey(name) && images.get(name) == null;
	}

	public static synchronized void put(String name, o image) {
		images.put(name, image);
	}

	/**
	 * If several names map to this image, only one of them is removed.
	 */
	public static synchronized void remove(o image) {
		images.values().remove(image);
	}

	public static synchronized void clear() {
		images.clear();
	}
}
