/*
 * Records the sending player's world, coordinates, yaw and pitch under the Shop config section and
 * saves it, which is what the shop command reads back to teleport players.
 */
package me.Garsaria.ServerTP;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetShop implements CommandExecutor {

	public static Main plugin;

	public SetShop(Main instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if ((sender instanceof Player)) {
			if (cmd.getName().equalsIgnoreCase("setshop")) {
				Player player = (Player) sender;

				// Lacking ServerTP.setshop, the sender gets the configured no_perms_message with &
				// codes translated, then the false return.
				if (player.hasPermission("ServerTP.setshop")) {

					// Writing these keys creates the Shop section that Shop checks to decide
					// whether a location is set.
					plugin.getConfig().set("Shop.world", player.getLocation().getWorld().getName());
					plugin.getConfig().set("Shop.x", player.getLocation().getX());
					plugin.getConfig().set("Shop.y", player.getLocation().getY());
					plugin.getConfig().set("Shop.z", player.getLocation().getZ());
					plugin.getConfig().set("Shop.yaw", player.getLocation().getYaw());
					plugin.getConfig().set("Shop.pitch", player.getLocation().getPitch());
					plugin.saveConfig();
					player.sendMessage(ChatColor.GOLD + "You set the shop.");
					return true;
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no_perms_message")));
				}
			}
		}
		return false;
	}

}
