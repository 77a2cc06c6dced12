package org.bukkit;

// Stand-in for Bukkit's colour codes.
public class ChatColor {
	public static final String RED = "\u00a7c";

	public static String translateAlternateColorCodes(char alternateColorCode, String text) {
		// The code letter keeps its case here, whereas Bukkit lowercases it.
		return text.replaceAll(alternateColorCode + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
