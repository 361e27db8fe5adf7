/*
 * The constructor builds the target address once, and start puts post on a repeating background
 * task. Each run of post writes a form body and reads the reply through Updater.connect, so it has
 * the same five-second connect and read timeouts.
 */
package me.Garsaria.ServerTP.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;

/**
 * Reports the plugin's name, version and the number of players online to the statistics site
 * (metrics_url in the config), when started and every 15 minutes after.
 */
public class Metrics {

	private final Plugin plugin;
	private final URL url;

	/**
	 * @throws IOException when metrics_url is not an address
	 */
	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
		this.url = new URL(plugin.getConfig().getString("metrics_url") + "/plugin/"
				+ URLEncoder.encode(plugin.getDescription().getName(), StandardCharsets.UTF_8));
	}

	public void start() {
		// The first run is immediate (delay 0), then the task repeats every 15 * 60 * 20 = 18000
		// ticks, 15 minutes at 20 ticks per second. It runs asynchronously, so the network wait
		// does not stall the main thread.
		plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, new Runnable() {
			@Override
			public void run() {
				post();
			}
		}, 0, 15 * 60 * 20);
	}

	private void post() {
		// Example body: name=ServerTP&version=1.0&players=2. The count is a plain number and needs
		// no encoding.
		String data = "name=" + URLEncoder.encode(plugin.getDescription().getName(), StandardCharsets.UTF_8)
				+ "&version=" + URLEncoder.encode(plugin.getDescription().getVersion(), StandardCharsets.UTF_8)
				+ "&players=" + plugin.getServer().getOnlinePlayers().size();
		try {
			URLConnection connection = Updater.connect(url);
			// Output must be enabled before getOutputStream is called; for HTTP, writing a body
			// makes the request a POST.
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data.getBytes(StandardCharsets.UTF_8));
			}
			// The output stream is closed by the try block above before the reply is read.
			try (InputStream in = connection.getInputStream()) {
				String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				if (!reply.equals("OK")) {
					plugin.getLogger().warning("The statistics site answered: " + reply);
				}
			}
		} catch (IOException e) {
			// IOException is logged and not rethrown, so a failed send does not stop later runs.
			plugin.getLogger().warning("Could not send the statistics: " + e);
		}
	}
}
