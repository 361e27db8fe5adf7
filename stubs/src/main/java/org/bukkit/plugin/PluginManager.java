package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server: loads, enables and disables plugins, keeps their commands, and
 * passes events to their listeners.
 */
public class PluginManager {

	private final Server server;
	private final File pluginsFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public PluginManager(Server server, File pluginsFolder) {
		this.server = server;
		this.pluginsFolder = pluginsFolder;
	}

	/**
	 * Loads the plugin in a jar, or in a folder of classes, from its plugin.yml, and registers the
	 * commands declared there under their names and aliases.
	 */
	public Plugin loadPlugin(File file) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()), file, loader);
		description.getCommands().forEach((name, values) -> {
			PluginCommand command = new PluginCommand(name, (String) values.get("usage"), plugin);
			commands.put(name.toLowerCase(Locale.ENGLISH), command);
			for (Object alias : (List<?>) values.getOrDefault("aliases", List.of())) {
				commands.put(alias.toString().toLowerCase(Locale.ENGLISH), command);
			}
		});
		return plugin;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ENGLISH));
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	/**
	 * Passes the event to every handler that takes its type.
	 */
	public void callEvent(Object event) {
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					server.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e);
				}
			}
		});
	}
}
