/*
 * Plugin entry point: on enable it binds each command name to its executor, registers the join
 * listener, runs an update check that only logs when a newer build is found, and starts metrics
 * collection.
 */
package me.Garsaria.ServerTP;

import java.io.IOException;

import me.Garsaria.ServerTP.Info.Commands;
import me.Garsaria.ServerTP.utils.Metrics;
import me.Garsaria.ServerTP.utils.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public Main plugin;

	@Override
	public void onDisable() {
		// Writes the in-memory config to disk so set values are kept across restarts.
		saveConfig();
	}

	@Override
	public void onEnable() {

		SetHub setHub = new SetHub(this);
		getCommand("sethub").setExecutor(setHub);
		
		Hub hub = new Hub(this);
		getCommand("hub").setExecutor(hub);		
		
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		
		// One Commands instance serves both servertp and st, so the two names behave alike.
		Commands comms = new Commands(this);
		getCommand("servertp").setExecutor(comms);
		getCommand("st").setExecutor(comms);
		
		SetShop setShop = new SetShop(this);
		getCommand("setshop").setExecutor(setShop);

		Shop shop = new Shop(this);
		getCommand("shop").setExecutor(shop);
		
		SetThemePark park = new SetThemePark(this);
		getCommand("setpark").setExecutor(park);
		getCommand("themepark").setExecutor(park);
		
		ThemePark themepark = new ThemePark(this);
		getCommand("themepark").setExecutor(themepark);
		
		Updater updater = new Updater(this, 80176, this.getFile(), Updater.UpdateType.DEFAULT, false);
		// Only an available update produces a log line; other results pass silently.
		if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE){
			this.getLogger().info("New version available! " + updater.getLatestName());
		}
		
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		}

	}
}
