package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the host program: loads one plugin jar into the stand-in server in the current
 * folder, enables it, and plays the lines of standard input:
 * join NAME | move NAME WORLD X Y Z YAW PITCH | op NAME | grant NAME NODE | ticks N |
 * NAME /COMMAND (console /COMMAND for the console).
 * At the end it runs the one-shot tasks still waiting and disables the plugin.
 */
public class Host {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		Plugin plugin = start(server, new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split(" +");
			boolean command = words.length > 1 && words[1].startsWith("/");
			String name = command ? words[0] : words.length > 1 ? words[1] : "";
			CommandSender sender = name.equals("console") ? server.getConsoleSender() : server.getPlayer(name);
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			} else if (words[0].equals("join")) {
				server.join(name);
			} else if (words[0].equals("ticks")) {
				server.getScheduler().tick(Long.parseLong(name));
			} else if (sender == null) {
				System.out.println("Not understood: " + line);
			} else if (command) {
				server.dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
			} else if (words[0].equals("move")) {
				((Player) sender).teleport(location(server, words));
			} else if (words[0].equals("op")) {
				sender.setOp(true);
			} else if (words[0].equals("grant")) {
				sender.grant(words[2]);
			} else {
				System.out.println("Not understood: " + line);
			}
		}
		server.getScheduler().runPendingTasks();
		server.getPluginManager().disablePlugin(plugin);
		System.exit(0);
	}

	private static Location location(Server server, String[] words) {
		Location location = new Location(server.createWorld(words[2]), Double.parseDouble(words[3]),
				Double.parseDouble(words[4]), Double.parseDouble(words[5]));
		location.setYaw(Float.parseFloat(words[6]));
		location.setPitch(Float.parseFloat(words[7]));
		return location;
	}

	/**
	 * Loads and enables the plugin in a jar, or in a folder of classes.
	 */
	public static Plugin start(Server server, File file) throws Exception {
		Plugin plugin = server.getPluginManager().loadPlugin(file);
		server.getPluginManager().enablePlugin(plugin);
		return plugin;
	}
}
