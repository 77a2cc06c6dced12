/*
 * Bukkit plugin that lets a player report another online player with a reason: the reporter gets a
 * confirmation, every online player holding the staff permission gets the report, and a
 * per-reporter cooldown limits how often reports can be sent. onEnable writes the default config
 * and shuts the plugin down if the cooldown setting is negative. All messages come from config
 * templates with placeholders and '&' color codes.
 */
package me.brinenex;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Maps reporter name to the time of their last accepted report in milliseconds; entries are
	 * overwritten on each report and never removed.
	 */
	private HashMap<String, Long> ReportCooldown = new HashMap<>();
	/**
	 * Cooldown in seconds, read once when the plugin object is constructed.
	 */
	int length = this.getConfig().getInt("reportCooldownInSeconds");
	
	/**
	 * Players with this permission receive report notifications.
	 */
	private String staffPermission = "report.see";
	
	
	public void onEnable() {
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		// Zero is accepted and means no waiting between reports; only negative values disable the
		// plugin.
		if(length <= -1) {
			Bukkit.getPluginManager().disablePlugin(this);
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "           -=Report=-");
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "There was an issue in the configuration!");
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Please check or reset it!");
			Bukkit.getConsoleSender().sendMessage(" ");
		}
	}
	
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("report")) {
			if(sender instanceof Player) {
				Player p = (Player)sender;
				
				// At least two arguments are needed: the target name and one reason word.
				if(args.length <= 1) {
					p.sendMessage(ChatColor.RED + "Usage: " + "\"/report <player> <reason> \"");
				} else {
					Player t = Bukkit.getPlayer(args[0]);   //Target Player
					if(t == null) {
						String unknownMessage = this.getConfig().getString("unknownPlayerMessage").replace("%PLAYER%", args[0]);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', unknownMessage));
					}else {
						// A reporter with no recorded report skips the cooldown check entirely.
						if(!ReportCooldown.containsKey(p.getName())) {
							String submitedReport = this.getConfig().getString("reportSentMessage").replaceAll("%TARGET%", t.getName());
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', submitedReport));
							
							String reason = "";
							// Joins every word after the target with a trailing space, e.g.
							// "/report Bob fly hack" gives "fly hack ".
							for(int i = 1; i < args.length; i++) {
								reason += args[i] + " ";
							}
							
							for(Player all : Bukkit.getOnlinePlayers()) {
								if(all.hasPermission(this.staffPermission)) {
									String reasonMessage = this.getConfig().getString("reportStaffMessage").replaceAll("%PLAYER%", p.getName()).replace("%REASON%", reason).replaceAll("%TARGET%", t.getName());
									all.sendMessage(ChatColor.translateAlternateColorCodes('&', reasonMessage));
								}
							}
							
							ReportCooldown.put(p.getName(), System.currentTimeMillis());
							return true;
						}
						
						// Allowed once the last report time plus the cooldown has passed, e.g.
						// cooldown 60 and last report at 0 ms allows a report from 60000 ms on.
						if( (ReportCooldown.get(p.getName()) + (length*1000) ) <= System.currentTimeMillis()) {
							String submitedReport = this.getConfig().getString("reportSentMessage").replaceAll("%TARGET%", t.getName());
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', submitedReport));
							
							String reason = "";
							for(int i = 1; i < args.length; i++) {
								reason += args[i] + " ";
							}
							
							for(Player all : Bukkit.getOnlinePlayers()) {
								if(all.hasPermission(this.staffPermission)) {
									String reasonMessage = this.getConfig().getString("reportStaffMessage").replaceAll("%PLAYER%", p.getName()).replace("%REASON%", reason).replaceAll("%TARGET%", t.getName());
									all.sendMessage(ChatColor.translateAlternateColorCodes('&', reasonMessage));
								}
							}
							
							ReportCooldown.put(p.getName(), System.currentTimeMillis());
							return true;
						} else {
							// The elapsed time is negative, so this yields seconds left: cooldown
							// 90 reported 30 s ago gives -30 + 90 = 60, shown as "1m and 0s".
							int timeRemaining = (int) (ReportCooldown.get(p.getName()) - System.currentTimeMillis()) / 1000 + length;
							
							int minutes = timeRemaining / 60;
							int seconds = timeRemaining % 60;
							
							if(minutes >= 1) {
								String CooldownMessage = this.getConfig().getString("reportCooldownMessage").replace("%TIME%", minutes + "m and " + seconds + "s");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', CooldownMessage));
							} else {
								String CooldownMessage = this.getConfig().getString("reportCooldownMessage").replace("%TIME%", seconds + "s");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', CooldownMessage));							
							}
						}
					}
				}
			}
		}
		
		
		// Always returns true, so Bukkit never shows its own usage text, and non-player senders
		// get no reply.
		return true;
	}

}
