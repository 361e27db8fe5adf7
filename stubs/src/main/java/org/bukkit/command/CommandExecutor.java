package org.bukkit.command;

/**
 * Stand-in for the Bukkit server: what runs a command. Returning false shows the command's usage.
 */
public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
