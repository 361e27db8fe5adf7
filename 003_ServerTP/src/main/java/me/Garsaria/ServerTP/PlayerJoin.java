/*
 * On each join, when Teleport.enabled is true or missing, sends the player to the hub that /sethub
 * stored in the Hub config section. If no hub has been set, the player gets a message instead. The
 * config is read through the plugin instance passed to the constructor.
 */
package me.Garsaria.ServerTP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	private Main plugin;
	public PlayerJoin(Main main) {
		this.plugin = main;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if (p.getName().equals("")) {
			return;
		}
		// The default of true means a config with no Teleport.enabled key still teleports players
		// on join.
		if (plugin.getConfig().getBoolean("Teleport.enabled", true)) {
			// A missing Hub section means no hub has been stored, so the player is told and stays
			// where they joined.
			if (plugin.getConfig().getConfigurationSection("Hub") == null) {
				p.sendMessage(ChatColor.RED + "The Hub has not yet been set, so you were not teleported!");
			} else {
				World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("Hub.world"));
				double x = plugin.getConfig().getDouble("Hub.x");
				double y = plugin.getConfig().getDouble("Hub.y");
				double z = plugin.getConfig().getDouble("Hub.z");
				float pitch = (float) plugin.getConfig().getDouble("Hub.pitch");
				float yaw = (float)  plugin.getConfig().getDouble("Hub.yaw");
				// Built the same way as in the hub command: world by saved name, coordinates, then
				// pitch and yaw set after construction.
				Location j = new Location(w, x, y, z);
				j.setPitch(pitch);
				j.setYaw(yaw);
				p.teleport(j);

			}
		}
	}
}
