package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit server: a player online, where it stands, and the chat components it is
 * sent, kept as their JSON.
 */
public class Player extends CommandSender {

	private final Spigot spigot = new Spigot();
	private Location location;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(getName() + " is now at " + location);
		return true;
	}

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {

		public void sendMessage(BaseComponent... components) {
			Player.this.sendMessage(ComponentSerializer.toString(components));
		}
	}
}
