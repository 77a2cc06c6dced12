package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for Bukkit.
public interface PluginManager {
	/**
	 * Takes JavaPlugin here, unlike Bukkit, whose parameter is Plugin.
	 */
	void disablePlugin(JavaPlugin plugin);
}
