package me.Garsaria.ServerTP;

import java.io.IOException;

import me.Garsaria.ServerTP.utils.Metrics;
import me.Garsaria.ServerTP.utils.Updater;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main Class.  All code is written to specifications of variables in the config file.  If they are wrong,
 * expect something (or alot of things) to go wrong.
 */
public class Main extends JavaPlugin {

	public Main plugin;
	public static boolean update = false;
	public static String name = "";
	public static Updater.ReleaseType type = null;
	public static String version = "";
	public static String link = "";
	
	public void onDisable() {
		saveConfig();
	}

	protected void download(CommandSender sender) {
		Updater updater =
				new Updater(this, 80176, getFile(), Updater.UpdateType.NO_VERSION_CHECK, true); // Go straight to updater
		if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
			getLogger().info("New version available! " + updater.getLatestName());
			sender.sendMessage(ChatColor.YELLOW + "Update downloading...check console for more");
		}
		if(updater.getResult() == Updater.UpdateResult.SUCCESS) {
			sender.sendMessage(ChatColor.YELLOW + "[ServerTP] Update downloaded...will load on server reload/restart");
		}
	}
	
	public void onEnable() {
		saveDefaultConfig();

		/*
		 * Navigate to commands to view the CommandExecutor class implemented
		 */
		Commands comms = new Commands(this);

		getCommand("hub").setExecutor(comms);
		getCommand("sethub").setExecutor(comms);
		getCommand("st").setExecutor(comms);
		getCommand("shop").setExecutor(comms);
		getCommand("setshop").setExecutor(comms);
		getCommand("themepark").setExecutor(comms);
		getCommand("setpark").setExecutor(comms);	
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		Updater updater =
				new Updater(this, 80176, getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
		update = updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE;
		name = updater.getLatestName();
		version = updater.getLatestGameVersion();
		type = updater.getLatestType();
		link = updater.getLatestFileLink();
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		    // Failed to submit the stats :-(
		}
	}
}
