/*
 * Routes every command this plugin registers: /st with its subcommands, plus hub, themepark and
 * shop and the commands that set them. Each named location is a config section holding world, x,
 * y, z, yaw, pitch, delayed_teleport and delayed_teleport_time, written by
 * Teleportation.setConfigLocations and read back by the Teleportation helpers. The constructor
 * stores the plugin in a static field that Teleportation reads as Commands.plugin, so a Commands
 * instance must exist before any teleport runs. A false return makes Bukkit show the command's
 * usage text.
 */
package me.Garsaria.ServerTP;

import me.Garsaria.ServerTP.utils.Permissions;
import me.Garsaria.ServerTP.utils.Teleportation;
import me.Garsaria.ServerTP.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/*
 * Purpose is to provide a class of commands that a user may or may not use to execute code
 */
public class Commands implements CommandExecutor {

	/**
	 * Static so that Teleportation can reach the config without being passed the plugin; each new
	 * Commands replaces the value.
	 */
	public static Main plugin;

	public Commands(Main main) {
		plugin = main;
	}

	/*
	 * Handles /st and its subcommands, as well as the hub, park and shop commands.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only /st can be run from the console; every other command name falls to the player-only
		// branch below.
		if (cmd.getName().equalsIgnoreCase("st")) {
			if(args.length == 0) {
				sender.sendMessage("§6§l=====< §2§lServer Teleportation by Alex Rowan §6§l>=====");
				sender.sendMessage("/hub");
				sender.sendMessage("/shop");
				sender.sendMessage("/st info");
				sender.sendMessage("/st help");
				return true;
			} else {
				if(args[0].equalsIgnoreCase("reload")) {
					if(!sender.hasPermission(Permissions.getReload())) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("no_perms_message")));
						return false;
					}
					// Rereads the config from disk so that edits made to the file by hand take
					// effect.
					this.plugin.reloadConfig();
					sender.sendMessage(ChatColor.GOLD + "ServerTP config file successfully reloaded.");
					return true;
				} else if(args[0].equalsIgnoreCase("info")) {
					Utils.displayPluginInfo(sender);
					return true;
				} else if(args[0].equalsIgnoreCase("version")) {
					sender.sendMessage("§6§l=====< §2§lServer Teleportation by Alex Rowan §6§l>=====");
					sender.sendMessage("The plugin version is ServerTP " + ChatColor.GOLD 
							+ "version " + ChatColor.YELLOW + this.plugin.getDescription().getVersion());
					return true;
				} else if(args[0].equalsIgnoreCase("help") && sender instanceof Player) {
					Player p = (Player) sender;
					Utils.displayHelp(p, args, this.plugin);
					return true;
				} else if(args[0].equalsIgnoreCase("update")) {
					// Without the permission only the message is sent; control then reaches the
					// final return false of the /st branch.
					if(!sender.hasPermission("servertp.update")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("no_perms_message")));
					} else {
						this.plugin.download(sender);
						return true;
					}
				} else if(args[0].equalsIgnoreCase("help") && !(sender instanceof Player)){
					Utils.displayHelpConsole(sender, args, this.plugin);
					return true;
				} else if(args.length == 2 && sender instanceof Player) {
					Player p = (Player) sender;
					if(args[0].equalsIgnoreCase("set") && p.isOp()) {
						Teleportation.setConfigLocations(p, args[1], args[1], this.plugin);
						sender.sendMessage("Saved " + args[1]);
						return true;
					} else if(args[0].equalsIgnoreCase("loc") || args[0].equalsIgnoreCase("tp")
							|| args[0].equalsIgnoreCase("teleport")) {
						// Teleportation.loc checks the shop permission only when the name is
						// exactly "Shop", then reports an unset section or picks a delayed or an
						// immediate teleport.
						Teleportation.loc(p, args[1]);
						return true;
					} else if(args[0].equalsIgnoreCase("del") || args[0].equalsIgnoreCase("delete")) {
						if(p.isOp() == true) {
							Teleportation.delLoc(p, args[1]);
							return true;
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
									plugin.getConfig().getString("no_perms_message")));		
						}
					} else {
						// Any other first word with two arguments gets the no-permission message
						// rather than the unknown-command one.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("no_perms_message")));
					}
				} else {
					// Four-argument forms are "/st set delay <location> <ticks>" and "/st set
					// toggle <location> <true|false>". For example "/st set delay Hub 200" stores
					// 200 ticks, which calcTime later shows as 10 seconds (200 / 20). A value of 0
					// turns the delay off and leaves the stored time unchanged.
					if(args.length == 4) {
						if(args[0].equalsIgnoreCase("set") && sender.hasPermission("servertp.admin.teleport")) {
							if(args[1].equalsIgnoreCase("delay") && sender.hasPermission("servertp.admin.teleport.setdelay")) {
								return Teleportation.setTeleportationDelay(sender, args, this.plugin);
							} else if (args[1].equalsIgnoreCase("toggle") && (sender.isOp() || sender.hasPermission("servertp.admin.teleport.toggle"))) {
								return Teleportation.toggleTeleportLocal(sender, args, this.plugin);
							} else {
								return false;
							}
						}
					} else {
						// Reached for argument counts other than 0, 2 and 4, for unknown single
						// words, and for a two-argument command sent from the console.
						sender.sendMessage(ChatColor.RED + "This command doesn't exist! " +
								"Use /st for info!");
						return true;
					}
				}
			}
			return false;
		} else if (!(sender instanceof Player)) {
			sender.sendMessage("[ServerTP] This can only be done as a player!");
			return false;
		} else {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("hub")) {
				// A missing section means the location was never set or was removed with /st del.
				if (this.plugin.getConfig().getConfigurationSection("Hub") == null) {
					p.sendMessage(ChatColor.RED + "Hub Location has not yet been set!");
				} else if (this.plugin.getConfig().getBoolean("Hub.delayed_teleport")) {
					p.sendMessage(Teleportation.calcTime(p, Teleportation.Worlds.HUB));
					// The scheduled task reads the location from the config when it runs, so a
					// location changed during the wait is the one used.
					Teleportation.teleportDelay(p, Teleportation.getDelay(Teleportation.Worlds.HUB), "Hub", "hub");
					return true;
				} else {
					Teleportation.regTeleport(p, "Hub", "hub", false);
					return true;
				}
			} else if (cmd.getName().equalsIgnoreCase("sethub")) {
				if (p.hasPermission(Permissions.getSetHub())) {
					Teleportation.setConfigLocations(p, "Hub", "hub", this.plugin);
					return true;
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							this.plugin.getConfig().getString("no_perms_message")));
				}
			} else if (cmd.getName().equalsIgnoreCase("themepark")) {
				if (this.plugin.getConfig().getConfigurationSection("Park") == null) {
					p.sendMessage(ChatColor.RED + "Park Location has not yet been set!");
				} else if (this.plugin.getConfig().getBoolean("Park.delayed_teleport")) {
					p.sendMessage(Teleportation.calcTime(p, Teleportation.Worlds.PARK));
					Teleportation.teleportDelay(p, Teleportation.getDelay(Teleportation.Worlds.PARK), "Park", "FunLand!");
					return true;
				} else {
					Teleportation.regTeleport(p, "Park", "FunLand", true);
					return true;
				}
			} else if (cmd.getName().equalsIgnoreCase("setpark")) {
				if (!p.hasPermission(Permissions.getSetThemePark())) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							this.plugin.getConfig().getString("no_perms_message")));
					return false;
				} else {
					Teleportation.setConfigLocations(p, "Park", "Theme Park! :-)", this.plugin);
					return true;
				}
			} else if (cmd.getName().equalsIgnoreCase("shop")) {
				// Shop is the only travel command that checks a permission before looking up its
				// location.
				if (!sender.hasPermission(Permissions.getShopTravel())) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							this.plugin.getConfig().getString("no_perms_message")));
					return false;
				} else if (this.plugin.getConfig().getConfigurationSection("Shop") == null) {
					p.sendMessage(ChatColor.RED + "Shop Location has not yet been set!");
				} else if (this.plugin.getConfig().getBoolean("Shop.delayed_teleport")) {
					p.sendMessage(Teleportation.calcTime(p, Teleportation.Worlds.SHOP));
					Teleportation.teleportDelay(p, Teleportation.getDelay(Teleportation.Worlds.SHOP), "Shop", "shop");
					return true;
				} else {
					Teleportation.regTeleport(p, "Shop", "shop", false);
					return true;
				}
			} else if (cmd.getName().equalsIgnoreCase("setshop")) {
				if (!p.hasPermission(Permissions.getSetShop())) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							this.plugin.getConfig().getString("no_perms_message")));
					return false;
				} else {
					Teleportation.setConfigLocations(p, "Shop", "shop", this.plugin);
					return true;
				}
			}
		}
		// Reached by any command name that is not matched above and by branches that sent a
		// message without returning.
		return false;
	}
}
