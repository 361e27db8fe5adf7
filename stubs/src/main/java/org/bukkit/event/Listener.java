package org.bukkit.event;

/**
 * Stand-in for the Bukkit server: a class whose EventHandler methods are registered.
 */
public interface Listener {
}
