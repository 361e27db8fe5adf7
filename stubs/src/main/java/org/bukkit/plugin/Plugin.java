package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit server: what the server and the helpers see of a plugin.
 */
public interface Plugin {

	PluginDescriptionFile getDescription();

	FileConfiguration getConfig();

	Logger getLogger();

	Server getServer();

	boolean isEnabled();
}
