/*
 * Handles the plugin's /st and /servertp commands, picking a branch by the first argument. The
 * branches print menus, show the version, reload the config or disable the plugin. Config, version
 * and disabling go through the Main held in the static plugin field, so a Commands must be
 * constructed before any command arrives. Any sender, player or console, can run every branch.
 */
package me.Garsaria.ServerTP.Info;

import me.Garsaria.ServerTP.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {

	/**
	 * This is static, so each new Commands replaces the Main that every instance uses.
	 */
	public static Main plugin;
	
	/**
	 * Storing main here is what makes plugin non-null for onCommand.
	 */
	public Commands(Main main) {
		plugin = main;
	}

	/**
	 * Only the help and unknown-subcommand branches return true; every other path reaches the
	 * final return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Matches on the command's registered name rather than the typed label, so aliases of
		// either command land here too.
		if((cmd.getName().equalsIgnoreCase("st")) || (cmd.getName().equalsIgnoreCase("servertp")))
        {
			// With no arguments, the short menu is sent without any permission check.
			if(args.length == 0) {
				sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "=====< " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Server Teleportation by Corwin Vale " + ChatColor.GOLD + "" + ChatColor.BOLD + ">=====");
				sender.sendMessage("/hub");
				sender.sendMessage("/shop");
				sender.sendMessage("/st info");
			} else if(args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission("servertp.reload")) {
					// Reload the config
					plugin.reloadConfig();
					sender.sendMessage(ChatColor.GOLD + "ServerTP Successfully Reloaded.");
				} else {
					// The denial text comes from the no_perms_message config key, with '&' codes
					// turned into chat colours; disable uses the same message.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
				}
			} else if (args[0].equalsIgnoreCase("admin")) {
				// A sender without servertp.admin gets no message from this branch.
				if (sender.hasPermission("servertp.admin")) {
					sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "=====< " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Server Teleportation by Corwin Vale " + ChatColor.GOLD + "" + ChatColor.BOLD + ">=====");
					sender.sendMessage(ChatColor.AQUA + "                ADMIN SECTION                       ");
					sender.sendMessage("/sethub");
					sender.sendMessage("/hub");
					sender.sendMessage("/setshop");
					sender.sendMessage("/shop");
					sender.sendMessage("/st info");
					sender.sendMessage("/servertp reload ALT = /st reload");
					sender.sendMessage("/st help");
					sender.sendMessage("/st reload");
					sender.sendMessage("/st disable");
					sender.sendMessage("/st version");
				}
			} else if (args[0].equalsIgnoreCase("info")) {
				sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "=======< " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "ServerTP Info by Corwin Vale " + ChatColor.GOLD + "" + ChatColor.BOLD + ">=======");
				sender.sendMessage("To reload the config.yml file it is now possible to do /st reload or /servertp reload. They are two ways of exicuting the same command.");
			} else if (args[0].equalsIgnoreCase("version")) {
				sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "=====< " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Server Teleportation by Corwin Vale " + ChatColor.GOLD + "" + ChatColor.BOLD + ">=====");
				// The version shown is read from the plugin description, so it follows the loaded
				// plugin rather than fixed text.
				sender.sendMessage("The plugin version is ServerTP " + ChatColor.GOLD + "version " + ChatColor.YELLOW + plugin.getDescription().getVersion());
				sender.sendMessage("This version is built for " + ChatColor.AQUA + "CraftBukkit 1.7.9 R0.1");
			} else if (args[0].equalsIgnoreCase("help")) {
				// When the sender lacks this permission, nothing is sent and the method falls
				// through to return false.
				if (sender.hasPermission("ServerTP.view.help")) {
					sender.sendMessage(ChatColor.WHITE + "[ServerTP version " + ChatColor.AQUA + plugin.getDescription().getVersion() + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + "This is the help menu of ServerTP, made by Corwin Vale");
					sender.sendMessage(ChatColor.GOLD + "/st " + ChatColor.AQUA + "shows you the full list of plugin commands");
					sender.sendMessage(ChatColor.GOLD + "/st help " + ChatColor.AQUA + "shows you this menu");
					sender.sendMessage(ChatColor.GOLD + "/st info " + ChatColor.AQUA + "shows you plugin information");
					sender.sendMessage(ChatColor.GOLD + "/st reload " + ChatColor.AQUA + "reloads the ServerTP config");
					sender.sendMessage(ChatColor.GOLD + "/hub " + ChatColor.AQUA + "teleports you to the server hub (if set)");
					sender.sendMessage(ChatColor.GOLD + "/shop " + ChatColor.AQUA + "teleports you to the server shop (if set)");
					sender.sendMessage(ChatColor.GOLD + "/st reload " + ChatColor.AQUA + "reloads the ServerTP config");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("disable")) {
				if (sender.hasPermission("ServerTP.disable")) {
					sender.sendMessage("[ServerTP] Disabling...");
					// The sender is still messaged after this call, because the message is sent
					// directly and does not depend on the plugin staying enabled.
					Bukkit.getPluginManager().disablePlugin(plugin);
					sender.sendMessage("[ServerTP] Disabled");
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
				}
			} else {
				// For example, /st foo reaches this branch and returns true after the notice.
				sender.sendMessage(ChatColor.RED + "This command doesn't exist! Use /st for info!");
				return true;
			}
        }
		return false;
	}
}
