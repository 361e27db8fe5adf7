package com.rayzr522.jsonmessage;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Stand-in for the JSONMessage library: a chat message of parts, each with its colour, style and
 * link, sent to players as chat components.
 */
public class JSONMessage {

	private final List<TextComponent> parts = new ArrayList<>();

	public static JSONMessage create(String text) {
		return new JSONMessage().then(text);
	}

	public JSONMessage then(String text) {
		parts.add(new TextComponent(text));
		return this;
	}

	private TextComponent last() {
		return parts.get(parts.size() - 1);
	}

	public JSONMessage color(ChatColor color) {
		last().setColor(net.md_5.bungee.api.ChatColor.getByChar(color.getChar()));
		return this;
	}

	public JSONMessage style(ChatColor style) {
		// Only BOLD is honoured, and any other style clears bold, whereas the library applies the
		// style it is given.
		last().setBold(style == ChatColor.BOLD);
		return this;
	}

	public JSONMessage openURL(String url) {
		last().setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
		return this;
	}

	public void send(Player... players) {
		for (Player player : players) {
			player.spigot().sendMessage(parts.toArray(new BaseComponent[0]));
		}
	}
}
