/*
 * Starts and stops the plugin. onEnable gives all eight commands to one shared Commands instance,
 * registers the join listener, checks for a newer release and starts metrics. onDisable writes the
 * config to disk.
 */
package me.Garsaria.ServerTP;

import java.io.IOException;

import me.Garsaria.ServerTP.utils.Metrics;
import me.Garsaria.ServerTP.utils.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public Main plugin;
	@Override
	public void onDisable() {
		// Writes the in-memory config to config.yml when the plugin is disabled.
		saveConfig();
	}

	@Override
	public void onEnable() {
		Commands comms = new Commands(this);
		// Each name must be declared in plugin.yml for getCommand to find it.
		getCommand("hub").setExecutor(comms);
		getCommand("sethub").setExecutor(comms);
		getCommand("st").setExecutor(comms);
		getCommand("servertp").setExecutor(comms);
		getCommand("shop").setExecutor(comms);
		getCommand("setshop").setExecutor(comms);
		getCommand("themepark").setExecutor(comms);
		getCommand("setpark").setExecutor(comms); 
	
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		
		Updater updater = new Updater(this, 80176, this.getFile(), Updater.UpdateType.DEFAULT, false);
		// A newer release only gets a log line here.
		if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE){
			getLogger().info("New version available! " + updater.getLatestName());
		}
		
		// An IOException from Metrics is caught so it does not stop the plugin from enabling.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
		}
	}


}
