/*
 * Handles setpark by saving the player's world, position, yaw and pitch under the Park config
 * section and writing the config to disk; ThemePark reads these keys back to teleport players.
 */
package me.Garsaria.ServerTP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetThemePark implements CommandExecutor {

	private final Main plugin;

	public SetThemePark(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if ((sender instanceof Player)) {
			// Only setpark is acted on here; any other command routed to this executor falls
			// through to false.
			if (cmd.getName().equalsIgnoreCase("setpark")) {
				Player player = (Player) sender;

				// Denied senders see no_perms_message with & colour codes translated.
				if (player.hasPermission("ServerTP.setPark")) {

					plugin.getConfig().set("Park.world", player.getLocation().getWorld().getName());
					plugin.getConfig().set("Park.x", player.getLocation().getX());
					plugin.getConfig().set("Park.y", player.getLocation().getY());
					plugin.getConfig().set("Park.z", player.getLocation().getZ());
					plugin.getConfig().set("Park.yaw", player.getLocation().getYaw());
					plugin.getConfig().set("Park.pitch", player.getLocation().getPitch());
					plugin.saveConfig();
					player.sendMessage(ChatColor.GOLD + "You set the Theme Park! :-).");
					return true;
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
				}
			}
		}
		return false;
	}

}
