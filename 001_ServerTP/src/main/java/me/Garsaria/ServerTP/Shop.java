/*
 * Teleports a player running the shop command to the spot SetShop stored under Shop in the plugin
 * config. The saved world name is looked up on the server, the coordinates and angles are rebuilt
 * into a Location, and the player is moved and told so.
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

public class Shop implements CommandExecutor {

	public static Main plugin;

	public Shop(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if ((sender instanceof Player)) {
			if (cmd.getName().equalsIgnoreCase("shop")) {
				Player player = (Player) sender;

				// A missing Shop section means setshop has never been run; the warning is sent and
				// the method also reaches the false return.
				if (plugin.getConfig().getConfigurationSection("Shop") == null) {
					player.sendMessage(ChatColor.RED + "Shop Location has not yet been set!");					
				} else {													
					World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("Shop.world"));
					
					double x = plugin.getConfig().getDouble("Shop.x");
					double y = plugin.getConfig().getDouble("Shop.y");
					double z = plugin.getConfig().getDouble("Shop.z");
					float pitch = (float) plugin.getConfig().getDouble("Shop.pitch");
					float yaw = (float) plugin.getConfig().getDouble("Shop.yaw");					
					Location tploc = new Location(w, x, y, z);
					tploc.setPitch(pitch);
					tploc.setYaw(yaw);
					player.teleport(tploc);
					player.sendMessage(ChatColor.GOLD + "Teleporting to shop."); 
					return true;
				}
			}
		}
		// Returning false makes Bukkit reply with the command's usage text.
		return false;
	}
}
