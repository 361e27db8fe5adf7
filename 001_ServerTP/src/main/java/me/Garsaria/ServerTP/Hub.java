/*
 * Teleports a player who runs the hub command to the location that SetHub saved in the plugin
 * config under Hub. The world name, coordinates, pitch and yaw are read back and rebuilt into a
 * Location; console senders get nothing.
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

public class Hub implements CommandExecutor {

	public static Main plugin;

	public Hub(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if ((sender instanceof Player)) {
			if (cmd.getName().equalsIgnoreCase("hub")) {
				Player player = (Player) sender;


				// The Hub section exists only once sethub has run, so after this message the
				// method also reaches the false return.
				if (plugin.getConfig().getConfigurationSection("Hub") == null) {
					player.sendMessage(ChatColor.RED + "Hub Location has not yet been set!");					
				} else {									
					World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("Hub.world"));

					double x = plugin.getConfig().getDouble("Hub.x");
					double y = plugin.getConfig().getDouble("Hub.y");
					double z = plugin.getConfig().getDouble("Hub.z");
					// Pitch and yaw are read back as doubles and narrowed to the float that
					// Location uses.
					float pitch = (float) plugin.getConfig().getDouble("Hub.pitch");
					float yaw = (float) plugin.getConfig().getDouble("Hub.yaw");					
					Location tploc = new Location(w, x, y, z);
					tploc.setPitch(pitch);
					tploc.setYaw(yaw);
					player.teleport(tploc);
					player.sendMessage(ChatColor.GOLD + "Teleporting to hub.");
					return true;
				}
			}
		}
		// Returning false makes Bukkit reply with the command's usage text.
		return false;
	}
}
