/*
 * Stores the sending player's current world, position, yaw and pitch under the Hub config section
 * and saves the file, giving the hub command and the join teleport their target.
 */
package me.Garsaria.ServerTP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHub implements CommandExecutor {

	private final Main plugin;

	public SetHub(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if ((sender instanceof Player)) {
			if (cmd.getName().equalsIgnoreCase("sethub")) {
				Player player = (Player) sender;

				// Senders without ServerTP.sethub get the no_perms_message text, with & colour
				// codes turned into section codes, and the method returns false.
				if (player.hasPermission("ServerTP.sethub")) {

					plugin.getConfig().set("Hub.world", player.getLocation().getWorld().getName());
					plugin.getConfig().set("Hub.x", player.getLocation().getX());
					plugin.getConfig().set("Hub.y", player.getLocation().getY());
					plugin.getConfig().set("Hub.z", player.getLocation().getZ());
					plugin.getConfig().set("Hub.yaw", player.getLocation().getYaw());
					plugin.getConfig().set("Hub.pitch", player.getLocation().getPitch());
					// Saving right away keeps the new hub on disk.
					plugin.saveConfig();
					player.sendMessage(ChatColor.GOLD + "You set the hub.");
					return true;
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
				}
			}
		}
		return false;
	}

}
