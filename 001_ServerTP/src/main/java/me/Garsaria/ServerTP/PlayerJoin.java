/*
 * Listens for player joins and, unless Teleport.enabled is false, sends the joining player to the
 * hub saved by SetHub, using the same config keys and Location rebuild as the hub command.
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

public class PlayerJoin implements Listener{

	private	Main plugin;
	
	public PlayerJoin(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player player = e.getPlayer();
	
		// The default of true means a config without this key still teleports on join.
		if(plugin.getConfig().getBoolean("Teleport.enabled", true)){
			// Without a Hub section the player is only told why no teleport happened.
			if (plugin.getConfig().getConfigurationSection("Hub") == null) {
				player.sendMessage(ChatColor.RED + "The Hub has not yet been set, so you were not teleported!");
			} else {
				World w = Bukkit.getServer().getWorld(plugin.getConfig().getString("Hub.world"));

				double x = plugin.getConfig().getDouble("Hub.x");
				double y = plugin.getConfig().getDouble("Hub.y");
				double z = plugin.getConfig().getDouble("Hub.z");
				float pitch = (float) plugin.getConfig().getDouble("Hub.pitch");
				float yaw = (float) plugin.getConfig().getDouble("Hub.yaw");
				Location tploc = new Location(w, x, y, z);
				tploc.setPitch(pitch);
				tploc.setYaw(yaw);
				player.teleport(tploc);
			}
		}
	}
	
}
