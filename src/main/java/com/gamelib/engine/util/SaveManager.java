/*
 * Persists a state object by reflection. save writes each public instance int, boolean or String
 * field under its name, and each entry of a public Map field under "entry." plus its key; load
 * reads them back. init sets the folder that both use, so it must run first, and it loads at once.
 */
package com.gamelib.engine.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Properties;

/**
 * Saves a state object's public number, flag and text fields, and the entries of its public
 * map, as a properties file in the app's files folder.
 */
public class SaveManager {
	private static final String ENTRY = "entry.";
	private static File folder;

	public static void init(Context context, Object state, String file) {
		folder = context.getFilesDir();
		load(state, file);
	}

	public static void save(Object state, String file) {
		Properties p = new Properties();
		try {
			for (Field f : state.getClass().getFields()) {
				// Static fields are skipped, so only per-object values reach the file.
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				Object value = f.get(state);
				if (value instanceof Map) {
					for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
						p.setProperty(ENTRY + e.getKey(), String.valueOf(e.getValue()));
				} else if (isSaved(f)) {
					p.setProperty(f.getName(), String.valueOf(value));
				}
			}
			try (FileOutputStream out = new FileOutputStream(new File(folder, file))) {
				p.store(out, null);
			}
		} catch (Exception e) {
			Log.error("save failed: " + e);
		}
	}

	public static void load(Object state, String file) {
		File source = new File(folder, file);
		// With no file yet, as on a first run, the fields keep their defaults.
		if (!source.exists())
			return;
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(source)) {
			p.load(in);
			for (Field f : state.getClass().getFields()) {
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				if (Map.class.isAssignableFrom(f.getType())) {
					Map map = (Map) f.get(state);
					// Map entries come back with String values, whatever type they had when saved.
					for (String key : p.stringPropertyNames())
						if (key.startsWith(ENTRY))
							map.put(key.substring(ENTRY.length()), p.getProperty(key));
				} else if (isSaved(f) && p.getProperty(f.getName()) != null) {
					String value = p.getProperty(f.getName());
					// A malformed number reads as 0 through toInt, and a boolean is true only for
					// "true" in any case.
					if (f.getType() == int.class)
						f.setInt(state, ResourceUtil.toInt(value));
					else if (f.getType() == boolean.class)
						f.setBoolean(state, Boolean.parseBoolean(value));
					else
						f.set(state, value);
				}
			}
		} catch (Exception e) {
			// Any failure is logged, and fields set before it keep their loaded values.
			Log.error("load failed: " + e);
		}
	}

	private static boolean isSaved(Field f) {
		return f.getType() == int.class || f.getType() == boolean.class || f.getType() == String.class;
	}
}
