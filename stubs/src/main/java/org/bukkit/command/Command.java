package org.bukkit.command;

// Stand-in for Bukkit.
public interface Command {
	String getName();
}
