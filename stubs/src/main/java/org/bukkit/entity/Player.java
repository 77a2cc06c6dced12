package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

// Stand-in for Bukkit.
public class Player implements CommandSender {
	private String name;
	private List<String> permissions;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Only the listed names count here, whereas Bukkit also applies op status and permission
		// defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
