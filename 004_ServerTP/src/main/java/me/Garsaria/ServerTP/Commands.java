/*
 * Handles the commands that Main assigns to this executor: the "st" subcommands plus hub, shop and
 * theme-park travel and their matching set commands. onCommand branches first on the command name.
 * The "st" branch serves help, info, version, reload and per-location subcommands to any sender,
 * while every other name requires a Player. Each location is a config section named by a key,
 * written by setConfigLocations and read back through Teleportation. The static plugin field, set
 * by the constructor, is the config source for all of this, so a Commands instance must exist
 * before any command runs.
 */
package me.Garsaria.ServerTP;

import me.Garsaria.ServerTP.utils.Permissions;
import me.Garsaria.ServerTP.utils.Teleportation;
import me.Garsaria.ServerTP.utils.Utils;

import mkremins.fanciful.FancyMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class Commands implements CommandExecutor {
	
	/**
	 * Static and shared by all instances, so the most recently constructed Commands decides which
	 * plugin's config every method reads and writes.
	 */
	public static Main plugin;
	
	public Commands(Main instance) {
		plugin = instance;
	}
	
	/**
	 * Builds a section under name from the player's current location, e.g. name "Hub" writes
	 * Hub.world, Hub.x, Hub.y, Hub.z, Hub.yaw and Hub.pitch. It overwrites any earlier values,
	 * including the delay settings, which go back to enabled with a time of 100. The config is
	 * saved to disk before the confirmation is sent.
	 */
	public void setConfigLocations(Player player, String name, String displayName) {
		plugin.getConfig().set(name + ".world", player.getLocation().getWorld().getName());
		plugin.getConfig().set(name + ".x", player.getLocation().getX());
		plugin.getConfig().set(name + ".y", player.getLocation().getY());
		plugin.getConfig().set(name + ".z", player.getLocation().getZ());
		plugin.getConfig().set(name + ".yaw", player.getLocation().getYaw());
		plugin.getConfig().set(name + ".pitch", player.getLocation().getPitch());
		plugin.getConfig().set(name + ".delayed_teleport", true);
		plugin.getConfig().set(name + ".delayed_teleport_time", 100);
		plugin.saveConfig();
		// A null displayName falls back to the config key in the confirmation.
		if (displayName != null) player.sendMessage(ChatColor.GOLD + "You set the " + displayName + ".");
		else player.sendMessage(ChatColor.GOLD + "You set the " + name + ".");
	}
	
	@SuppressWarnings("unused")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only "st" is open to non-player senders. Every other command name goes to the
		// player-only branch below.
		if(cmd.getName().equalsIgnoreCase("st")) {
			if (args.length == 0) {
				sender.sendMessage("§6§l=====< §2§lServer Teleportation by Jordan Vale §6§l>=====");
				sender.sendMessage("/hub");
				sender.sendMessage("/shop");
				sender.sendMessage("/st info");
				sender.sendMessage("/st help");
				return true;
			}
			else {
				// These keyword checks look only at args[0], so extra arguments after reload,
				// info, version or help are ignored. They run before the length-based branches.
				if(args[0].equalsIgnoreCase("reload")) {
					if (!sender.hasPermission(Permissions.getReload())) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
						// Returning false makes Bukkit also show the command's usage text after
						// the permission message.
						return false;
					}
					plugin.reloadConfig();
					sender.sendMessage(ChatColor.GOLD + "ServerTP config file successfully reloaded.");
					return true;
				}
				
				else if(args[0].equalsIgnoreCase("info")) {
					sender.sendMessage("§6§l=======< §2§lServerTP Info by Jordan Vale §6§l>=======");
					sender.sendMessage("To reload the config.yml file it is now possible to do /st reload or /servertp reload. They are two ways of executing the same command.");
					return true;
				}
				
				else if(args[0].equalsIgnoreCase("version")) {
					sender.sendMessage("§6§l=====< §2§lServer Teleportation by Jordan Vale §6§l>=====");
					sender.sendMessage("The plugin version is ServerTP " + ChatColor.GOLD + "version " + ChatColor.YELLOW + plugin.getDescription().getVersion());
					return true;
				}
				
				else if (args[0].equalsIgnoreCase("help")) {
					if (!sender.hasPermission(Permissions.getHelp())) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
						return false;
					}
					sender.sendMessage(ChatColor.WHITE + "[ServerTP version " + ChatColor.AQUA + plugin.getDescription().getVersion() + ChatColor.WHITE + "] " + ChatColor.DARK_AQUA + "This is the help menu of ServerTP, made by Jordan Vale");
					sender.sendMessage(ChatColor.GOLD + "/st " + ChatColor.AQUA + "shows you the full list of plugin commands");
					sender.sendMessage(ChatColor.GOLD + "/st help " + ChatColor.AQUA + "shows you this menu");
					sender.sendMessage(ChatColor.GOLD + "/st info " + ChatColor.AQUA + "shows you plugin information");
					sender.sendMessage(ChatColor.GOLD + "/st reload " + ChatColor.AQUA + "reloads the ServerTP config");
					sender.sendMessage(ChatColor.GOLD + "/hub " + ChatColor.AQUA + "teleports you to the server hub (if set)");
					sender.sendMessage(ChatColor.GOLD + "/sethub " + ChatColor.AQUA + "sets the hub location in config file");
					sender.sendMessage(ChatColor.GOLD + "/shop " + ChatColor.AQUA + "teleports you to the server hub (if set)");
					sender.sendMessage(ChatColor.GOLD + "/setshop " + ChatColor.AQUA + "sets the shop location in config file");
					sender.sendMessage(ChatColor.GOLD + "/st reload " + ChatColor.AQUA + "reloads the ServerTP config");
					sender.sendMessage(ChatColor.GOLD + "/st set X " + ChatColor.AQUA + "Set custom locations, replace X with TP name");
					new FancyMessage(ChatColor.GOLD + "More - " + ChatColor.AQUA + "For more commands ").then("click here").color(ChatColor.BLUE)
				    .style(ChatColor.BOLD).link("https://wiki.example/index.php?title=ServerTP#Commands").send(sender);
					return true;
				}
				
				// custom locations: set, teleport to and delete
				else if (args.length == 2 && (sender instanceof Player)) {
					Player p = (Player) sender;
					if (args[0].equalsIgnoreCase("set") && p.isOp() == true) {
						// The second argument is both the config key and the display name, so "/st
						// set arena" writes arena.world, arena.x and so on.
						setConfigLocations(p, args[1], args[1]);
						sender.sendMessage("Saved " + args[1]);
						return true;
					}
					else if (args[0].equalsIgnoreCase("loc")) {
						Teleportation.loc(p, args[1]);
						return true;
					}
					else if (args[0].equalsIgnoreCase("del") && p.isOp() == true) {
						Teleportation.delLoc(p, args[1]);
						return true;
					}
					else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
					}
				}
				
				else if (args.length == 4) {
					if (args[0].equalsIgnoreCase("set")) {
						
						if (args[1].equalsIgnoreCase("delay") && sender.isOp()) {
							// A location counts as existing only when its config section exists,
							// as created by setConfigLocations.
							if (plugin.getConfig().getConfigurationSection(args[2]) != null) {
								// The number is parsed only after this check passes. For example,
								// "/st set delay Hub 60" stores 60 in Hub.delayed_teleport_time.
								if (!Utils.isStringInt(args[3])) {
									sender.sendMessage("Time must be a number (integer)!");
									return false;
								}
								plugin.getConfig().set(args[2] + ".delayed_teleport_time", Integer.parseInt(args[3]));
								sender.sendMessage("Set teleport delay time.");
								return true;
							} else {
								sender.sendMessage(ChatColor.RED + "Location does not exist! Try setting it first?");
								return false;
							}
						}
						
						else if (args[1].equalsIgnoreCase("toggle") && sender.isOp()) {
							if (plugin.getConfig().getConfigurationSection(args[2]) != null) {
								// Only the words true or false are accepted, in any letter case.
								// Any other value leaves the config unchanged and returns false.
								if (args[3].equalsIgnoreCase("true")) {
									plugin.getConfig().set(args[2] + ".delayed_teleport", true);
									plugin.saveConfig();
									sender.sendMessage("Toggled delayed teleport status.");
								}
								else if (args[3].equalsIgnoreCase("false")) {
									plugin.getConfig().set(args[2] + ".delayed_teleport", false);
									plugin.saveConfig();
									sender.sendMessage("Toggled delayed teleport status.");
								} else {
									sender.sendMessage("Invalid! Only acceptable input is true or false.");
									return false;
								}
								return true;
							} else {
								sender.sendMessage(ChatColor.RED + "Invalid location.");
								return false;
							}
						}
						
					}
				}
				
				else {
					// Reached for argument counts other than 2 or 4, and for two arguments from a
					// non-player, e.g. "/st foo". It returns true, so no usage text follows.
					sender.sendMessage(ChatColor.RED + "This command doesn't exist! Use /st for info!");
					return true;
				}
			}
			// Reached when a two- or four-argument form did not return earlier.
			return false;
		}

		else {
			// The remaining commands read or move the sender's own location, so the sender must be
			// a player.
			if(!(sender instanceof Player)) {
			    sender.sendMessage("[ServerTP] This can only be done as a player!");
			    return false;
			}
		
			Player p = (Player) sender;
			
			if(cmd.getName().equalsIgnoreCase("hub")) {
				// A missing Hub section sends a message and falls through to the final return
				// false.
				if (plugin.getConfig().getConfigurationSection("Hub") == null) { p.sendMessage(ChatColor.RED + "Hub Location has not yet been set!"); } 
				else {
					// With delay enabled, the player first receives the text returned by calcTime,
					// and then teleportDelay is given the delay from getDelay. Otherwise
					// regTeleport runs straight away. "Hub" is the config key and "hub" is the
					// label passed along.
					if (plugin.getConfig().getBoolean("Hub.delayed_teleport") == true) {
						p.sendMessage(Teleportation.calcTime(p, Teleportation.Worlds.HUB));
						Teleportation.teleportDelay(p, Teleportation.getDelay(Teleportation.Worlds.HUB), "Hub", "hub");
					} else {
						Teleportation.regTeleport(p, "Hub", "hub", false);
					}
					return true;
				}
			} // end if hub command
		
			else if(cmd.getName().equalsIgnoreCase("sethub")) {
					// Without the permission, the no-permission message is sent and control
					// reaches the final return false.
					if(p.hasPermission(Permissions.getSetHub())) {
						setConfigLocations(p, "Hub", "hub");
						return true;
					}
					else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
					}
				}
		
			else if(cmd.getName().equalsIgnoreCase("themepark")) {
					// Follows the same flow as hub but reads the Park section.
					if (plugin.getConfig().getConfigurationSection("Park") == null) { p.sendMessage(ChatColor.RED + "Park Location has not yet been set!"); } 
					else {
						if (plugin.getConfig().getBoolean("Park.delayed_teleport") == true) {
							p.sendMessage(Teleportation.calcTime(p, Teleportation.Worlds.PARK));
							Teleportation.teleportDelay(p, Teleportation.getDelay(Teleportation.Worlds.PARK), "Park", "FunLand!");
						} else {
							Teleportation.regTeleport(p, "Park", "FunLand", true);
						}
						return true;
					}
			}
		
			else if(cmd.getName().equalsIgnoreCase("setpark")) {
					if(!p.hasPermission(Permissions.getSetThemePark())) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
					return false;
				}
				setConfigLocations(p, "Park", "Theme Park! :-)");
				return true;
			}
		
			else if(cmd.getName().equalsIgnoreCase("shop")) {
					// Shop travel checks the permission before it checks whether the location
					// exists.
					if((!sender.hasPermission(Permissions.getShopTravel()))) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
					return false;
				}
				if (plugin.getConfig().getConfigurationSection("Shop") == null) { p.sendMessage(ChatColor.RED + "Shop Location has not yet been set!"); } 
				else {
					if (plugin.getConfig().getBoolean("Shop.delayed_teleport") == true) {
						p.sendMessage(Teleportation.calcTime(p, Teleportation.Worlds.SHOP));
						Teleportation.teleportDelay(p, Teleportation.getDelay(Teleportation.Worlds.SHOP), "Shop", "shop");
					} else {
						Teleportation.regTeleport(p, "Shop", "shop", false);
					}
					return true;
				}
			}

			else if(cmd.getName().equalsIgnoreCase("setshop")) {
				if(!p.hasPermission(Permissions.getSetShop())) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
					return false;
				}
				setConfigLocations(p, "Shop", "shop");
				return true;
			}
		}
		// Reached for an unset location, a refused sethub, or a command name this executor does
		// not handle.
		return false;
	}
}
