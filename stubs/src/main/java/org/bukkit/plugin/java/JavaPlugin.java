/*
 * Keeps what the plugin manager passes in at load, and builds the config on first use from the
 * data folder's config.yml, with the jar's config.yml as its defaults.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit server: the base of a plugin's main class. Its config is
 * plugins/&lt;name&gt;/config.yml, with the jar's config.yml as the defaults.
 */
public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private ClassLoader classLoader;
	private Logger logger;
	private FileConfiguration config;
	private boolean enabled;

	public final void init(Server server, PluginDescriptionFile description, File dataFolder, File file, ClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		this.classLoader = classLoader;
		this.logger = new Logger(description.getName(), null) {};
		logger.setParent(server.getLogger());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	/**
	 * Enables or disables the plugin, calling onEnable or onDisable when that changes its state.
	 */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public PluginCommand getCommand(String name) {
		// Unlike Bukkit, which gives null for a command that belongs to another plugin, this stub
		// returns whatever command or alias any loaded plugin registered under the name.
		return server.getPluginManager().getCommand(name);
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			config.load(getConfigFile());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Cannot load " + getConfigFile(), e);
		}
		config.setDefaults(classLoader.getResourceAsStream("config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(getConfigFile());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + getConfigFile(), e);
		}
	}

	/**
	 * Copies the jar's config.yml to the data folder unless a config.yml is there already.
	 */
	public void saveDefaultConfig() {
		if (!getConfigFile().exists()) {
			try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, getConfigFile().toPath());
			} catch (IOException e) {
				logger.log(Level.SEVERE, "Could not save config.yml to " + getConfigFile(), e);
			}
		}
	}

	private File getConfigFile() {
		return new File(dataFolder, "config.yml");
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	protected File getFile() {
		return file;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public Server getServer() {
		return server;
	}
}
