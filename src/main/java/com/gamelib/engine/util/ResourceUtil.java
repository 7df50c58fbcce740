/*
 * Small shared helpers: random values from one Random, string padding and parsing, sleeping, and
 * image loading and dropping through ImageUtil and Cache.
 */
package com.gamelib.engine.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import com.gamelib.engine.cache.Cache;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.o;

public class ResourceUtil {
	private static final Random random = new Random();

	/** 0 to n - 1. */
	public static int random(int n) {
		// nextInt throws for n of 0 or less, so n must be positive.
		return random.nextInt(n);
	}

	/** Between the two bounds, in either order. */
	public static int randomBetween(int a, int b) {
		// Works in either order: randomBetween(7, 3) gives 3 + random(5), so 3 to 7 with both
		// bounds included.
		return Math.min(a, b) + random(Math.abs(a - b) + 1);
	}

	public static boolean chance(int percent) {
		// 0 never hits and 100 or more always does; 30 hits when random(100) gives 0 to 29.
		return random(100) < percent;
	}

	public static String randomString(int length) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < length; i++)
			s.append((char) ('a' + random(26)));
		return s.toString();
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}

	public static String zeroPad(String s, int length) {
		StringBuilder b = new StringBuilder(s);
		// Only pads: zeroPad("7", 3) gives "007", and a string already at or past length comes
		// back unchanged.
		while (b.length() < length)
			b.insert(0, '0');
		return b.toString();
	}

	/** The number in s, or 0 when it holds none. */
	public static int toInt(String s) {
		try {
			// A null s throws inside the try, so it also yields 0.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Offset that centres size within total. */
	public static float center(float total, float size) {
		return (total - size) / 2;
	}

	/** A point, drawn at the image's own size. */
	public static l point(float x, float y) {
		return new l(x, y, 0, 0);
	}

	public static o loadImage(String name) {
		return ImageUtil.get(name);
	}

	/** name0 .. name(count-1). */
	public static o[] loadTextures(String name, int count) {
		o[] images = new o[count];
		for (int i = 0; i < count; i++)
			images[i] = ImageUtil.get(name + i);
		return images;
	}

	public static void disposeTexture(o image) {
		Cache.remove(image);
	}

	public static void disposeTextures(o[] images) {
		for (o image : images)
			disposeTexture(image);
	}

	public static int[] getKeys(Hashtable table) {
		int[] keys = new int[table.size()];
		int i = 0;
		// Each key must be an Integer, or the cast throws ClassCastException.
		for (Enumeration e = table.keys(); e.hasMoreElements() && i < keys.length;)
			keys[i++] = (Integer) e.nextElement();
		return keys;
	}
}
