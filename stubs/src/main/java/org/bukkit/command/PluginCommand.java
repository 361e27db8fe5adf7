package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit server: a command that a plugin declares in its plugin.yml.
 */
public class PluginCommand extends Command {

	private final Plugin plugin;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin plugin) {
		super(name);
		this.usage = usage == null ? "/" + name : usage;
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Runs the executor, and sends the usage when it returns false.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!plugin.isEnabled()) {
			throw new IllegalStateException("Cannot execute command '" + label + "' in plugin "
					+ plugin.getDescription().getName() + " - plugin is disabled.");
		}
		if (executor.onCommand(sender, this, label, args)) {
			return true;
		}
		for (String line : usage.replace("<command>", label).split("\n")) {
			sender.sendMessage(line);
		}
		return false;
	}
}
