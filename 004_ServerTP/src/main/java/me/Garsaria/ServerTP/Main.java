/*
 * Plugin entry point. On enable it writes the default config if needed, routes seven commands to
 * one shared Commands instance, registers the join listener, runs an update check and starts
 * metrics. On disable it saves the config.
 */
package me.Garsaria.ServerTP;

import java.io.IOException;

import me.Garsaria.ServerTP.utils.Metrics;
import me.Garsaria.ServerTP.utils.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public class Main extends JavaPlugin {
	
	public Main plugin;
	
	@Override
	public void onDisable() {
	    saveConfig(); //makes sure the config file is saved.
	}
	  
	@Override
	public void onEnable() {
		// Writes the bundled config.yml only when no file exists yet, so an edited config is kept.
		saveDefaultConfig();
	  
		// One executor serves every command, and onCommand tells them apart by command name.
		Commands comms = new Commands(this);
		getCommand("hub").setExecutor(comms);
		getCommand("sethub").setExecutor(comms);
		getCommand("st").setExecutor(comms);
		getCommand("shop").setExecutor(comms);
		getCommand("setshop").setExecutor(comms);
		getCommand("themepark").setExecutor(comms);
		getCommand("setpark").setExecutor(comms);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);

		Updater updater = new Updater(this, 80176, this.getFile(), Updater.UpdateType.DEFAULT, false);
		// An available update is only logged and nothing else happens.
		if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE)
		{
			getLogger().info("New version available! " + updater.getLatestName());
		}

		// An IOException from metrics is swallowed so that enabling still finishes.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		}
		catch (IOException ex) 
		{
			// metrics failures are ignored
		}
		
	}
	
}
