/*
 * Serves the themepark command by teleporting the player to the location SetThemePark saved under
 * Park in the config. The world, x, y, z, pitch and yaw are read back and combined into a
 * Location, and the player is sent there with a confirmation.
 */
package me.Garsaria.ServerTP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ThemePark implements CommandExecutor {

	public static Main plugin;

	public ThemePark(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if ((sender instanceof Player)) {
			if (cmd.getName().equalsIgnoreCase("themepark")) {
				Player player = (Player) sender;

				// No Park section means setpark has not run yet; the player is warned and
				// execution continues to the false return.
				if (plugin.getConfig().getConfigurationSection("Park") == null) {
					player.sendMessage(ChatColor.RED + "Park Location has not yet been set!");					
				} else {
					World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("Park.world"));

					double x = plugin.getConfig().getDouble("Park.x");
					double y = plugin.getConfig().getDouble("Park.y");
					double z = plugin.getConfig().getDouble("Park.z");
					// The angles come back as doubles and are narrowed to float.
					float pitch = (float) plugin.getConfig().getDouble("Park.pitch");
					float yaw = (float) plugin.getConfig().getDouble("Park.yaw");					
					Location tploc = new Location(w, x, y, z);
					tploc.setPitch(pitch);
					tploc.setYaw(yaw);
					player.teleport(tploc);
					player.sendMessage(ChatColor.GOLD + "Teleporting to FunLand!.");
					return true;
				}
			}
		}
		// Returning false makes Bukkit reply with the command's usage text.
		return false;
	}

}
