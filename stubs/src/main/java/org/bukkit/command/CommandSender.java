package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the Bukkit server: someone who types commands, the console or a player. It keeps and
 * prints every message it receives. An op has every permission; anyone else only the nodes granted.
 */
public class CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> received = new ArrayList<>();
	private boolean op;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * The messages received so far, oldest first.
	 */
	public List<String> getReceived() {
		return received;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void grant(String permission) {
		permissions.add(permission.toLowerCase(Locale.ENGLISH));
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase(Locale.ENGLISH));
	}
}
