package me.Garsaria.ServerTP.utils;

import me.Garsaria.ServerTP.Commands;
import me.Garsaria.ServerTP.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teleportation {
	
	//the fixed locations that have their own commands, held in an enum
	public enum Worlds {HUB, PARK, SHOP};
	
	/**
	 * Teleports the player to the location stored in the config
	 * under the given section.
	 * @param player
	 */
	public static void regTeleport(Player player, String location, String name, boolean exclamationPoint) {
		//reads the location stored under the given section, such as "Hub", for example
		World w = Bukkit.getServer()
				.getWorld(Commands.plugin
				.getConfig().getString(location + ".world"));
		double x = Commands.plugin.getConfig().getDouble(location + ".x");
		double y = Commands.plugin.getConfig().getDouble(location + ".y");
		double z = Commands.plugin.getConfig().getDouble(location + ".z");
		float pitch = (float) Commands.plugin.getConfig().getDouble(location + ".pitch");
		float yaw = (float) Commands.plugin.getConfig().getDouble(location + ".yaw");
		Location loc = new Location(w, x, y, z);
		loc.setPitch(pitch);
		loc.setYaw(yaw);
		player.teleport(loc);
		if(exclamationPoint == false) {
			player.sendMessage(ChatColor.GOLD + "Teleporting to " + name + ".");
		} else {
			player.sendMessage(ChatColor.GOLD + "Teleporting to " + name + "!");
		}
	}	
	public static void teleportDelay(final Player player, long delay, final String location, final String name) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Commands.plugin, new Runnable() {
		@Override
			public void run() {
			//reads the location stored under the given section, such as "Hub", for example
			World w = Bukkit.getServer()
					.getWorld(Commands.plugin
					.getConfig().getString(location + ".world"));
			double x = Commands.plugin.getConfig().getDouble(location + ".x");
			double y = Commands.plugin.getConfig().getDouble(location + ".y");
			double z = Commands.plugin.getConfig().getDouble(location + ".z");
			float pitch = (float) Commands.plugin.getConfig().getDouble(location + ".pitch");
			float yaw = (float) Commands.plugin.getConfig().getDouble(location + ".yaw");
			Location loc = new Location(w, x, y, z);
			loc.setPitch(pitch);
			loc.setYaw(yaw);
			player.teleport(loc);
			player.sendMessage(ChatColor.GOLD + "Teleporting to " + name + ".");
			}
		}, delay);
	}
	
	//reads the teleportation delay in ticks
	public static long getDelay(Worlds location) {
		switch(location) {
		case HUB:
			return Commands.plugin.getConfig().getLong("Hub.delayed_teleport_time");
		case PARK:
			return Commands.plugin.getConfig().getLong("Park.delayed_teleport_time");
		case SHOP:
			return Commands.plugin.getConfig().getLong("Shop.delayed_teleport_time");
		default:
			return 1;
		}
		
	}

	public static long getDelay(String location) {
			return Commands.plugin.getConfig().getLong(location + ".delayed_teleport_time");
	}
	
	public static String calcTime(Player player, Worlds location) {
		int ticks = 0;
		switch(location) {
		case HUB:
			ticks = (int)Commands.plugin.getConfig().getLong("Hub.delayed_teleport_time");
			break;
		case PARK:
			ticks = (int)Commands.plugin.getConfig().getLong("Park.delayed_teleport_time");
			break;
		case SHOP:
			ticks = (int)Commands.plugin.getConfig().getLong("Shop.delayed_teleport_time");
			break;
		default:
			break;
		}
		long minute = (ticks / 1200);
		long second = (ticks / 20) - (minute * 60);
		String teleportTime = "";
		if(minute > 0) {
			  teleportTime = Math.round(minute) + " minutes and " + Math.round(second) + ChatColor.WHITE + " seconds";
		} else {
			teleportTime = Math.round(second) + "" + ChatColor.WHITE + " seconds";
		}
		return "Teleporting in " +
		ChatColor.GOLD + teleportTime;
	}
	
	public static String calcTime(Player player, String location) {
		int ticks = (int)Commands.plugin.getConfig().getLong(location + ".delayed_teleport_time");
		long minute = (ticks / 1200);
		long second = (ticks / 20) - (minute * 60);
		String teleportTime = "";
		if(minute > 0) {
			  teleportTime = Math.round(minute) + " minutes and " + Math.round(second) + ChatColor.WHITE + " seconds";
		} else {
			teleportTime = Math.round(second) + "" + ChatColor.WHITE + " seconds";
		}
		return "Teleporting in " +
		ChatColor.GOLD + teleportTime;
	}
	
	
	public static void loc(Player player, String location) {
		if (location.equals("Shop") && !player.hasPermission(Permissions.getShopTravel())) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&',
					Commands.plugin.getConfig().getString("no_perms_message")));
		} else if (Commands.plugin.getConfig().getConfigurationSection(location) == null) {
			player.sendMessage(ChatColor.RED + "Location " + location + " has not yet been set!");
		} else if (Commands.plugin.getConfig().getBoolean(location + ".delayed_teleport")
				&& Commands.plugin.getConfig().getString(location + ".world") != null){
			player.sendMessage(calcTime(player, location));
			teleportDelay(player, getDelay(location), location, location);
		} else {
			if(Commands.plugin.getConfig().getString(location + ".world") == null) {
				player.sendMessage(ChatColor.RED + "The world this teleport point is in does not exist!");
			} else {
				regTeleport(player, location, location, false);
			}
		}
	}
	
	/**
	 * Deletes persistent data from the config
	 * @param player
	 * @param location
	 */
	
	public static void delLoc(Player player, String location) {
		if(Commands.plugin.getConfig().getConfigurationSection(location) == null) {
			player.sendMessage(ChatColor.RED +  "Invalid location to delete!");
		} else {
			// set our data to be null
			Commands.plugin.getConfig().set(location, null);
			player.sendMessage(location + " deleted!");
			Commands.plugin.saveConfig();
		}
	}
	
	/**
	 * Turns the teleportation delay of an existing location on or off.
	 * Only works for local teleports.
	 * @param sender
	 * @param args
	 * @param plugin
	 */
	
	public static boolean toggleTeleportLocal(CommandSender sender, String[] args, Main plugin) {
		if(plugin.getConfig().getConfigurationSection(args[2]) == null) {
			sender.sendMessage(ChatColor.RED + "Invalid location.");
			return false;
		}
		if(args[3].equalsIgnoreCase("true")) {
			plugin.getConfig().set(args[2] + ".delayed_teleport", true);
			plugin.saveConfig();
			sender.sendMessage("Toggled delayed teleport status.");
			return true;
		} else if (args[3].equalsIgnoreCase("false")) {
			plugin.getConfig().set(args[2] + ".delayed_teleport", false);
			plugin.saveConfig();
			sender.sendMessage("Toggled delayed teleport status.");
			return true;
		} else {
			sender.sendMessage("Invalid! Only acceptable input is true or false.");
		}	
		return false;
	}
	
	/**
	 * Sets the TeleportationDelay (based on how many ticks the delay will take).  Works
	 * for only local teleports
	 * @param sender
	 * @param args
	 * @param plugin
	 * @return true if the location exists and the time is an integer
	 */
	
	public static boolean setTeleportationDelay(CommandSender sender, String[] args, Main plugin) {
		if (plugin.getConfig().getConfigurationSection(args[2]) != null) {
			if (!Utils.isStringInt(args[3])) {
				sender.sendMessage("Time must be a number " + "(integer)!");
				return false;
			} else {
				if (Integer.parseInt(args[3]) == 0) {
					plugin.getConfig().set(args[2] + ".delayed_teleport", false);
					sender.sendMessage("Toggled delayed teleport status.");
					return true;
				}
				plugin.getConfig().set(args[2] + ".delayed_teleport_time", Integer.parseInt(args[3]));
				sender.sendMessage("Teleport delay time set.");
				return true;
			}
		} else {
			sender.sendMessage(ChatColor.RED + "Location does not exist! Try setting it first?");
			return false;
		}
	}
	
	/**
	 * Prefered method of setting the location to teleport to
	 * Takes the config and sets it based on the player's current location
	 * @param player
	 * @param name
	 * @param displayName
	 * @param plugin
	 */
	
	
	//Sets the data to be saved in the config
	public static void setConfigLocations(Player player, String name, String displayName, Main plugin) {
		plugin.getConfig().set(name + ".world", player.getLocation().getWorld().getName());
		plugin.getConfig().set(name + ".x", player.getLocation().getX());
		plugin.getConfig().set(name + ".y", player.getLocation().getY());
		plugin.getConfig().set(name + ".z", player.getLocation().getZ());
		plugin.getConfig().set(name + ".yaw", player.getLocation().getYaw());
		plugin.getConfig().set(name + ".pitch", player.getLocation().getPitch());
		plugin.getConfig().set(name + ".delayed_teleport", true);
		plugin.getConfig().set(name + ".delayed_teleport_time", 100);
		plugin.saveConfig();
		if(displayName != null) {
			player.sendMessage(ChatColor.GOLD + "You set the " + displayName + ".");
		} else {
			player.sendMessage(ChatColor.GOLD + "You set the " + name + ".");
		}
	}
	

}
