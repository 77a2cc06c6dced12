package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit server: each argument of main is an online player, name[:permission...];
// main enables the plug-in that plugin.yml names, then reads "<sender> <command> [args...]" lines.
public class Bukkit {
	public static File pluginsFolder = new File("plugins");
	private static Map<String, Player> onlinePlayers;
	private static boolean enabled;

	public static Map<String, Object> loadResource(String name) {
		return new Yaml().load(Bukkit.class.getResourceAsStream("/" + name));
	}

	public static PluginManager getPluginManager() {
		// Here disabling only clears the flag that stops the command loop in `main`, whereas
		// Bukkit also calls the plug-in's onDisable.
		return plugin -> enabled = false;
	}

	public static CommandSender getConsoleSender() {
		return message -> System.out.println(message);
	}

	public static Player getPlayer(String name) {
		// This is an exact, case-sensitive lookup, whereas Bukkit also matches a name prefix
		// ignoring case.
		return onlinePlayers.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return onlinePlayers.values();
	}

	public static void main(String[] args) throws Exception {
		onlinePlayers = new LinkedHashMap<>();
		for(String argument : args) {
			String[] parts = argument.split(":");
			onlinePlayers.put(parts[0], new Player(parts[0], Arrays.asList(parts).subList(1, parts.length)));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) loadResource("plugin.yml").get("main")).getConstructor().newInstance();
		enabled = true;
		plugin.onEnable();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for(String line; enabled && (line = input.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			CommandSender sender = getPlayer(words[0]) == null ? getConsoleSender() : getPlayer(words[0]);
			if(words.length > 1 && !plugin.onCommand(sender, () -> words[1], words[1], Arrays.copyOfRange(words, 2, words.length))) {
				sender.sendMessage("/" + words[1]);
			}
		}
	}
}
