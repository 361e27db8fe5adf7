package mkremins.fanciful;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stand-in for the fanciful library: a chat message of parts, each with its colour, style and
 * link. A player gets chat components; any other sender the text.
 */
public class FancyMessage {

	private final List<BaseComponent> parts = new ArrayList<>();

	public FancyMessage(String text) {
		then(text);
	}

	public FancyMessage then(String text) {
		parts.add(new TextComponent(text));
		return this;
	}

	public FancyMessage color(ChatColor color) {
		parts.get(parts.size() - 1).setColor(net.md_5.bungee.api.ChatColor.getByChar(color.getChar()));
		return this;
	}

	public FancyMessage style(ChatColor... styles) {
		// Only BOLD is honoured here, while fanciful applies every style passed to it.
		parts.get(parts.size() - 1).setBold(Arrays.asList(styles).contains(ChatColor.BOLD));
		return this;
	}

	public FancyMessage link(String url) {
		parts.get(parts.size() - 1).setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
		return this;
	}

	public void send(CommandSender sender) {
		BaseComponent[] components = parts.toArray(new BaseComponent[0]);
		if (sender instanceof Player) {
			((Player) sender).spigot().sendMessage(components);
		} else {
			sender.sendMessage(BaseComponent.toLegacyText(components));
		}
	}
}
