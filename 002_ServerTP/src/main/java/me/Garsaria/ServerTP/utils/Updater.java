package me.Garsaria.ServerTP.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.bukkit.plugin.Plugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Checks the update site (update_url in the config) for the newest file of a project and, as the
 * UpdateType says, downloads it into the server's update folder under the plugin's own file name.
 * The result is settled when the constructor returns.
 */
public class Updater {

	public enum UpdateType {DEFAULT, NO_DOWNLOAD, NO_VERSION_CHECK};

	public enum UpdateResult {SUCCESS, NO_UPDATE, UPDATE_AVAILABLE, FAIL};

	public enum ReleaseType {ALPHA, BETA, RELEASE};

	private final Plugin plugin;
	private UpdateResult result;
	private String latestName;
	private String latestGameVersion;
	private ReleaseType latestType;
	private String latestFileLink;

	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		this.plugin = plugin;
		try (InputStream in = connect(new URL(plugin.getConfig().getString("update_url")
				+ "/servermods/files?projectIds=" + id)).getInputStream()) {
			// the site lists the project's files oldest first
			JsonArray files = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
			JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
			latestName = latest.get("name").getAsString();
			latestFileLink = latest.get("downloadUrl").getAsString();
			latestType = ReleaseType.valueOf(latest.get("releaseType").getAsString().toUpperCase(Locale.ENGLISH));
			latestGameVersion = latest.get("gameVersion").getAsString();
			// a name such as "ServerTP v1.4" ends in the version
			String latestVersion = latestName.substring(latestName.lastIndexOf(' ') + 1).replaceFirst("^v", "");
			if (type == UpdateType.NO_VERSION_CHECK) {
				download(file, announce);
				result = UpdateResult.SUCCESS;
			} else if (latestVersion.equals(plugin.getDescription().getVersion())) {
				result = UpdateResult.NO_UPDATE;
			} else {
				if (type == UpdateType.DEFAULT) {
					download(file, announce);
				}
				result = UpdateResult.UPDATE_AVAILABLE;
			}
		} catch (IOException | RuntimeException e) {
			plugin.getLogger().warning("Could not check for updates: " + e);
			result = UpdateResult.FAIL;
		}
	}

	/**
	 * Fetches the latest file into the server's update folder under the given file's name.
	 */
	private void download(File file, boolean announce) throws IOException {
		File target = new File(plugin.getServer().getUpdateFolderFile(), file.getName());
		if (announce) {
			plugin.getLogger().info("Downloading " + latestName + "...");
		}
		target.getParentFile().mkdirs();
		try (InputStream in = connect(new URL(latestFileLink)).getInputStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		if (announce) {
			plugin.getLogger().info("Downloaded " + latestName + " to " + target.getPath());
		}
	}

	/**
	 * Opens a connection that gives up after five seconds, so that a server without a network
	 * still starts quickly.
	 */
	static URLConnection connect(URL url) throws IOException {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		return connection;
	}

	public UpdateResult getResult() {
		return result;
	}

	public String getLatestName() {
		return latestName;
	}

	public String getLatestGameVersion() {
		return latestGameVersion;
	}

	public ReleaseType getLatestType() {
		return latestType;
	}

	public String getLatestFileLink() {
		return latestFileLink;
	}
}
