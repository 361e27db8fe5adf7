/*
 * On each join, players with servertp.update are told about the update that Main looked up at
 * enable time. Then, unless Teleport.enabled is false, every joining player is sent to the Hub
 * section that /sethub writes. This teleport is immediate and ignores Hub.delayed_teleport.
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

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(p.getName().equals("")) {
			return;
		}
		// Main.update and the related static fields are filled once in onEnable and never
		// refreshed.
		if(p.hasPermission("servertp.update") && Main.update) {
			p.sendMessage("An update is available: "+ Main.name + ", a "
					+ Main.type + " for " + Main.version
					+" available at " + Main.link);
			p.sendMessage("Type /st update if you would like to automatically update.");
		}
		// Defaults to true when the key is absent, so players are teleported unless the config
		// sets it to false.
		if (this.plugin.getConfig().getBoolean("Teleport.enabled", true)  == true) {
			if (this.plugin.getConfig().getConfigurationSection("Hub") == null) {
				p.sendMessage(ChatColor.RED + "The Hub has not yet been set, so" +
						" you were not teleported!");
			} else {
				World w = Bukkit.getServer().getWorld(this.plugin.getConfig().
						getString("Hub.world"));
				double x = this.plugin.getConfig().getDouble("Hub.x");
				double y = this.plugin.getConfig().getDouble("Hub.y");
				double z = this.plugin.getConfig().getDouble("Hub.z");
				// Yaw and pitch are saved from Location as floats, then read back as doubles and
				// narrowed.
				float pitch = (float) this.plugin.getConfig().getDouble("Hub.pitch");
				float yaw = (float) this.plugin.getConfig().getDouble("Hub.yaw");
				// The four-argument constructor leaves yaw and pitch at zero, so both are set
				// afterwards.
				Location j = new Location(w, x, y, z);
				j.setPitch(pitch);
				j.setYaw(yaw);
				p.teleport(j);				
			}
		}
	}
}
