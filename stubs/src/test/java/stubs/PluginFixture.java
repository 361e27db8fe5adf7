/*
 * Each test starts in a fresh temporary folder. The web server's files and a config.yml with
 * update_url and metrics_url pointing at it are written before the server starts, so the plugin
 * finds those URLs when it is enabled.
 */
package stubs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads and enables a part's plugin from its target/classes in a new stand-in server, with the
 * update check and the statistics pointed at a stand-in web server that lists ServerTP v2.0.
 * Steve has joined. The tests here hold for every part.
 */
public abstract class PluginFixture {

	protected static final String NO_PERMS = "§cYou do not have permission to do that!";
	/**
	 * These texts are compared with Location's toString in assertAtPlace and assertAtSpawn, and
	 * assertSavedAtPlace rebuilds PLACE field by field from the saved config.
	 */
	private static final String PLACE = "world_nether 10.5 65.0 -5.0 yaw 90.0 pitch 10.0";
	private static final String SPAWN = "world 0.0 64.0 0.0 yaw 0.0 pitch 0.0";

	@TempDir
	protected File dir;
	protected WebServer site;
	protected Server server;
	protected Plugin plugin;
	protected Player steve;
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final StreamHandler logHandler = new StreamHandler(log, new SimpleFormatter());

	@BeforeEach
	void start() throws Exception {
		site = new WebServer(0, new File(dir, "site"));
		write("site/servermods/files", "[{\"name\": \"ServerTP v1.0\"}, {\"name\": \"ServerTP v2.0\", \"downloadUrl\": \""
				+ site.url + "/v2.jar\", \"releaseType\": \"release\", \"gameVersion\": \"CB 1.7.9\"}]");
		write("site/v2.jar", "v2");
		write("plugins/ServerTP/config.yml", "update_url: " + site.url + "\nmetrics_url: " + site.url + "\n");
		server = new Server(dir);
		server.getLogger().addHandler(logHandler);
		plugin = Host.start(server, new File("target/classes"));
		steve = server.join("Steve");
	}

	protected void write(String path, String text) throws IOException {
		new File(dir, path).getParentFile().mkdirs();
		Files.writeString(new File(dir, path).toPath(), text);
	}

	/**
	 * What the sender receives for the command line.
	 */
	protected List<String> run(CommandSender sender, String commandLine) {
		// Clearing first leaves only this command's replies, including the usage line sent when
		// the executor returns false.
		sender.getReceived().clear();
		server.dispatchCommand(sender, commandLine);
		return new ArrayList<>(sender.getReceived());
	}

	protected String log() {
		logHandler.flush();
		return log.toString();
	}

	protected FileConfiguration saved() throws IOException {
		FileConfiguration config = new FileConfiguration();
		config.load(new File(dir, "plugins/ServerTP/config.yml"));
		return config;
	}

	/**
	 * Puts the player at the test's place: world_nether 10.5 65 -5, yaw 90, pitch 10.
	 */
	protected void toPlace(Player player) {
		Location place = new Location(server.createWorld("world_nether"), 10.5, 65, -5);
		place.setYaw(90);
		place.setPitch(10);
		player.teleport(place);
	}

	protected void toSpawn(Player player) {
		player.teleport(new Location(server.getWorld("world"), 0, 64, 0));
	}

	protected void assertAtPlace(Player player) {
		assertEquals(PLACE, player.getLocation().toString());
	}

	protected void assertAtSpawn(Player player) {
		assertEquals(SPAWN, player.getLocation().toString());
	}

	/**
	 * Steve, as an op, sets the hub, the shop and the park at the test's place, then goes back to
	 * the spawn and is no longer an op.
	 */
	protected void setPlaces() {
		steve.setOp(true);
		toPlace(steve);
		run(steve, "sethub");
		run(steve, "setshop");
		run(steve, "setpark");
		steve.setOp(false);
		toSpawn(steve);
	}

	@Test
	void enableRegistersCommandsJoinListenerAndStatistics() throws InterruptedException {
		for (String command : List.of("hub", "sethub", "st", "servertp", "shop", "setshop", "themepark", "setpark")) {
			assertNotEquals("Unknown command. Type \"/help\" for help.", run(steve, command).get(0));
		}
		assertEquals(List.of("§cThe Hub has not yet been set, so you were not teleported!"), server.join("Alex").getReceived());
		assertTrue(site.posts.poll(5, TimeUnit.SECONDS).startsWith("/plugin/ServerTP name=ServerTP&version=1.0&players="));
	}

	@Test
	void setCommandsSaveThePlaceOrRefuse() throws IOException {
		toPlace(steve);
		for (String command : List.of("sethub", "setshop", "setpark")) {
			assertEquals(List.of(NO_PERMS, "/" + command), run(steve, command));
		}
		steve.grant("ServerTP.sethub");
		steve.grant("ServerTP.setshop");
		// Nodes are lowercased both on grant and on check, so the mixed case here still matches.
		steve.grant("ServerTP.setPark");
		assertEquals(List.of("§6You set the hub."), run(steve, "sethub"));
		assertEquals(List.of("§6You set the shop."), run(steve, "setshop"));
		assertEquals(List.of("§6You set the Theme Park! :-)."), run(steve, "setpark"));
		for (String section : List.of("Hub", "Shop", "Park")) {
			assertSavedAtPlace(section);
		}
	}

	/**
	 * /hub, /shop and /themepark take Steve from the spawn to the places and say so, at once or,
	 * delayed, after 100 ticks and not before.
	 */
	protected void assertGoCommandsTeleport(boolean delayed) {
		for (String[] go : new String[][] {{"hub", "hub."}, {"shop", "shop."}, {"themepark", "FunLand!."}}) {
			toSpawn(steve);
			if (delayed) {
				assertEquals(List.of("Teleporting in §65§f seconds"), run(steve, go[0]));
				// The test expects the teleport on the hundredth tick: after 99 ticks Steve must
				// still be at the spawn, and only the next tick brings the message.
				server.getScheduler().tick(99);
				assertAtSpawn(steve);
				steve.getReceived().clear();
				server.getScheduler().tick(1);
				assertEquals(List.of("§6Teleporting to " + go[1]), steve.getReceived());
			} else {
				assertEquals(List.of("§6Teleporting to " + go[1]), run(steve, go[0]));
			}
			assertAtPlace(steve);
		}
	}

	protected void assertUpdateDownloaded() throws IOException {
		assertEquals("v2", Files.readString(new File(dir, "plugins/update/classes").toPath()));
	}

	@Test
	void joinSendsToTheHubUnlessTurnedOff() {
		setPlaces();
		assertAtPlace(server.join("Alex"));
		plugin.getConfig().set("Teleport.enabled", false);
		assertAtSpawn(server.join("Bob"));
	}

	/**
	 * /st reload is refused without servertp.reload, and with it reads config.yml again.
	 */
	protected void assertReloads(List<String> reply) throws IOException {
		assertEquals(NO_PERMS, run(steve, "st reload").get(0));
		write("plugins/ServerTP/config.yml", "no_perms_message: '&eNot you'");
		steve.grant("servertp.reload");
		assertEquals(reply, run(steve, "st reload"));
		assertEquals("§eNot you", run(steve, "sethub").get(0));
	}

	protected void assertConsoleRefused() {
		for (String command : List.of("hub", "sethub", "shop", "setshop", "themepark", "setpark")) {
			assertEquals(List.of("[ServerTP] This can only be done as a player!", "/" + command), run(server.getConsoleSender(), command));
		}
	}

	protected void assertSavedAtPlace(String section) throws IOException {
		FileConfiguration saved = saved();
		assertEquals(PLACE, saved.getString(section + ".world") + " "
				+ saved.getDouble(section + ".x") + " " + saved.getDouble(section + ".y") + " " + saved.getDouble(section + ".z")
				+ " yaw " + saved.getDouble(section + ".yaw") + " pitch " + saved.getDouble(section + ".pitch"));
	}
}
