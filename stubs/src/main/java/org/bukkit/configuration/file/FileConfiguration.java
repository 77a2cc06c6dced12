package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Bukkit's config: the file's values over the plug-in's defaults.
public class FileConfiguration extends LinkedHashMap<String, Object> {
	private Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		super(values);
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if(copy) {
			defaults.forEach(this::putIfAbsent);
		}
	}

	public int getInt(String path) {
		// A non-integer value throws ClassCastException here, whereas Bukkit falls back to the
		// default or 0.
		return (Integer) getOrDefault(path, defaults.get(path));
	}

	public String getString(String path) {
		return (String) getOrDefault(path, defaults.get(path));
	}
}
