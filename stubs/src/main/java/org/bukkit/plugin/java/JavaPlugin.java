package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's plug-in: its config is <plugins folder>/<name>/config.yml over its own config.yml.
public class JavaPlugin {
	private File configFile = new File(Bukkit.pluginsFolder, Bukkit.loadResource("plugin.yml").get("name") + "/config.yml");
	/**
	 * The config is read when the plug-in is constructed, whereas Bukkit's getConfig loads the
	 * file lazily on its first call.
	 */
	private FileConfiguration config = new FileConfiguration(loadConfigFile(), Bukkit.loadResource("config.yml"));

	private Map<String, Object> loadConfigFile() {
		try(FileReader reader = new FileReader(configFile)) {
			return new Yaml().load(reader);
		} catch(IOException exception) {
			return new HashMap<>(); // no file before the first start
		}
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			Files.writeString(configFile.toPath(), new Yaml().dumpAsMap(config));
		} catch(IOException exception) {
			// A failed save throws here, whereas Bukkit logs it and carries on.
			throw new UncheckedIOException(exception);
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
