/*
 * Handles every command the plugin registers in one onCommand. The st and servertp commands print
 * menus, version and help text or reload the config, and they work for any sender; all other
 * commands need a player. hub, themepark and shop read a stored location from the Hub, Park or
 * Shop config section and teleport the player there. sethub, setpark and setshop write the
 * player's current world name, coordinates, yaw and pitch into that same section and save the
 * file, so a set command must run before its teleport has anything to use. Denials print the
 * configured no_perms_message.
 */
package me.Garsaria.ServerTP;

import me.Garsaria.ServerTP.utils.Permissions;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	/**
	 * Assigned by the constructor; every branch reads, writes and saves the config through this
	 * plugin instance.
	 */
	public static Main plugin;
	public Commands(Main instance){
		this.plugin = instance;
	}

	/**
	 * Returning true tells Bukkit the command was handled, while false makes Bukkit also print the
	 * command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Both names share one handler, and every st/servertp path ends at the return true below,
		// so no usage text follows.
		if (cmd.getName().equalsIgnoreCase("st") || cmd.getName().equalsIgnoreCase("servertp")) {
			// With no subcommand, only the short list of commands is shown.
			if (args.length == 0) {
				sender.sendMessage("§6§l=====< §2§lServer Teleportation by ExampleDev §6§l>=====");
				sender.sendMessage("/hub");
				sender.sendMessage("/shop");
				sender.sendMessage("/st info");
				sender.sendMessage("/st help");
			} else if (args[0].equalsIgnoreCase("reload")) {
				if (sender.hasPermission(Permissions.getReload())) {
					// Throws away the in-memory config and reads config.yml from disk again; the
					// set commands save right away, so stored locations survive this.
					plugin.reloadConfig();
					sender.sendMessage(ChatColor.GOLD + "ServerTP Successfully Reloaded.");
				} else {
					// Turns the '&' colour codes in the configured message into the section-sign
					// codes the chat uses.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
				}
			} else if (args[0].equalsIgnoreCase("info")) {
					// info needs no permission, unlike reload and help.
					sender.sendMessage("§6§l=======< §2§lServerTP Info by ExampleDev §6§l>=======");
					sender.sendMessage("To reload the config.yml file it is now possible to do /st reload or /servertp reload. They are two ways of executing the same command.");

			} else if (args[0].equalsIgnoreCase("version")) {
				sender.sendMessage("§6§l=====< §2§lServer Teleportation by ExampleDev §6§l>=====");
				// The version comes from the plugin description, that is, from plugin.yml.
				sender.sendMessage("The plugin version is ServerTP " +
						ChatColor.GOLD + "version "
						+ ChatColor.YELLOW
						+ plugin.getDescription().getVersion());
				sender.sendMessage("This version is built for " + ChatColor.AQUA
						+ "CraftBukkit 1.9.0 R0.1");
			} else if (args[0].equalsIgnoreCase("help")) {
				// help is shown only to senders with the help permission; others get the
				// no-permission message.
				if (sender.hasPermission(Permissions.getHelp())) {
					sender.sendMessage(ChatColor.WHITE + "[ServerTP version "
							+ ChatColor.AQUA
							+ plugin.getDescription().getVersion()
							+ ChatColor.WHITE + "] " + ChatColor.DARK_AQUA
							+ "This is the help menu of ServerTP, made by ExampleDev");
					sender.sendMessage(ChatColor.GOLD + "/st "
							+ ChatColor.AQUA
							+ "shows you the full list of plugin commands");
					sender.sendMessage(ChatColor.GOLD + "/st help "
							+ ChatColor.AQUA + "shows you this menu");
					sender.sendMessage(ChatColor.GOLD + "/st info "
							+ ChatColor.AQUA + "shows you plugin information");
					sender.sendMessage(ChatColor.GOLD + "/st reload "
							+ ChatColor.AQUA + "reloads the ServerTP config");
					sender.sendMessage(ChatColor.GOLD + "/hub "
							+ ChatColor.AQUA
							+ "teleports you to the server hub (if set)");
					sender.sendMessage(ChatColor.GOLD + "/sethub "
							+ ChatColor.AQUA
							+ "sets the hub location in config file");
					sender.sendMessage(ChatColor.GOLD + "/shop "
							+ ChatColor.AQUA
							+ "teleports you to the server hub (if set)");
					sender.sendMessage(ChatColor.GOLD + "/setshop "
							+ ChatColor.AQUA
							+ "sets the shop location in config file");
					sender.sendMessage(ChatColor.GOLD + "/st reload "
							+ ChatColor.AQUA + "reloads the ServerTP config");
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
				}
			} else {

				// An unknown subcommand still ends with true, so only this message is shown and
				// not the usage text.
				sender.sendMessage(ChatColor.RED + "This command doesn't exist! Use /st for info!");
			}
			return true;
		}

		// Every command past this point uses the sender's location or teleports them, so a
		// non-player is refused and gets false, which adds the usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("[ServerTP] This can only be done as a player!");
			return false;
		}
		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("hub")) {
			// The section is missing until sethub has run once, so null means no hub has been
			// stored yet.
			if (plugin.getConfig().getConfigurationSection("Hub") == null) {
				p.sendMessage(ChatColor.RED + "Hub Location has not yet been set!");
			} else {
				// Looks the world up by the name sethub saved, not by a stored reference.
				World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("Hub.world"));
				double x = plugin.getConfig().getDouble("Hub.x");
				double y = plugin.getConfig().getDouble("Hub.y");
				double z = plugin.getConfig().getDouble("Hub.z");
				// Yaw and pitch were stored from floats, so they are read back as doubles and
				// narrowed to float again.
				float pitch = (float) plugin.getConfig().getDouble("Hub.pitch");
				float yaw = (float)  plugin.getConfig().getDouble("Hub.yaw");
				// The four-argument Location starts with yaw and pitch at zero, so both are set
				// afterwards to restore the saved facing.
				Location h = new Location(w, x, y, z);
				h.setPitch(pitch);
				h.setYaw(yaw);
				p.teleport(h);
				p.sendMessage(ChatColor.GOLD + "Teleporting to hub.");
				// Only a successful teleport returns true; when no hub is set, control falls
				// through to the final false.
				return true;
			}
		
		} else if (cmd.getName().equalsIgnoreCase("sethub")) {
			// Setting the hub needs a permission, while teleporting to it does not.
			if (p.hasPermission(Permissions.getSetHub())) {
				plugin.getConfig().set("Hub.world", p.getLocation().getWorld().getName());
				plugin.getConfig().set("Hub.x", p.getLocation().getX());
				plugin.getConfig().set("Hub.y", p.getLocation().getY());
				plugin.getConfig().set("Hub.z", p.getLocation().getZ());
				plugin.getConfig().set("Hub.yaw", p.getLocation().getYaw());
				plugin.getConfig().set("Hub.pitch", p.getLocation().getPitch());
				// Saved right away, so the new hub survives a reload or restart and the join
				// listener sees it.
				plugin.saveConfig();
				p.sendMessage(ChatColor.GOLD + "You set the hub.");
				return true;
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
			}

		} else if (cmd.getName().equalsIgnoreCase("themepark")) {
			// Park uses the same keys as Hub (world, x, y, z, pitch, yaw) under its own section.
			if (plugin.getConfig().getConfigurationSection("Park") == null) {
				p.sendMessage(ChatColor.RED + "Park Location has not yet been set!");
			} else {
				World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("Park.world"));
				double x = plugin.getConfig().getDouble("Park.x");
				double y = plugin.getConfig().getDouble("Park.y");
				double z = plugin.getConfig().getDouble("Park.z");
				float pitch = (float) plugin.getConfig().getDouble("Park.pitch");
				float yaw = (float)  plugin.getConfig().getDouble("Park.yaw");
				Location h = new Location(w, x, y, z);
				h.setPitch(pitch);
				h.setYaw(yaw);
				p.teleport(h);
				p.sendMessage(ChatColor.GOLD + "Teleporting to FunLand!.");
				return true;
			}
		
		} else if (cmd.getName().equalsIgnoreCase("setpark")) {
			// Checked with the theme-park setter permission.
			if (p.hasPermission(Permissions.getSetThemePark())) {
				plugin.getConfig().set("Park.world", p.getLocation().getWorld().getName());
				plugin.getConfig().set("Park.x", p.getLocation().getX());
				plugin.getConfig().set("Park.y", p.getLocation().getY());
				plugin.getConfig().set("Park.z", p.getLocation().getZ());
				plugin.getConfig().set("Park.yaw", p.getLocation().getYaw());
				plugin.getConfig().set("Park.pitch", p.getLocation().getPitch());
				plugin.saveConfig();
				p.sendMessage(ChatColor.GOLD + "You set the Theme Park! :-).");
				return true;
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
			}
		} else if (cmd.getName().equalsIgnoreCase("shop")) {
			// shop is the only teleport that checks a permission, and it does so before looking
			// for the location.
			if (!sender.hasPermission(Permissions.getShopTravel())) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
				return false;
			}
			// As with Hub, a missing Shop section means setshop has not run yet.
			if (plugin.getConfig().getConfigurationSection("Shop") == null) {
				p.sendMessage(ChatColor.RED + "Shop Location has not yet been set!");
			} else {
				World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("Shop.world"));
				double x = plugin.getConfig().getDouble("Shop.x");
				double y = plugin.getConfig().getDouble("Shop.y");
				double z = plugin.getConfig().getDouble("Shop.z");
				float pitch = (float) plugin.getConfig().getDouble("Shop.pitch");
				float yaw = (float)  plugin.getConfig().getDouble("Shop.yaw");
				Location s = new Location(w, x, y, z);
				s.setPitch(pitch);
				s.setYaw(yaw);
				p.teleport(s);
				p.sendMessage(ChatColor.GOLD + "Teleporting to shop.");
				return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("setshop")) {
			// Writes the same six keys as sethub, under Shop.
			if (p.hasPermission(Permissions.getSetShop())) {
				plugin.getConfig().set("Shop.world", p.getLocation().getWorld().getName());
				plugin.getConfig().set("Shop.x", p.getLocation().getX());
				plugin.getConfig().set("Shop.y", p.getLocation().getY());
				plugin.getConfig().set("Shop.z", p.getLocation().getZ());
				plugin.getConfig().set("Shop.yaw", p.getLocation().getYaw());
				plugin.getConfig().set("Shop.pitch", p.getLocation().getPitch());
				plugin.saveConfig();
				p.sendMessage(ChatColor.GOLD + "You set the shop.");
				return true;
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
			}
		}

		// A player command that did not go through ends here with false, which lets Bukkit follow
		// the reply with the usage line.
		return false;
	}
}
