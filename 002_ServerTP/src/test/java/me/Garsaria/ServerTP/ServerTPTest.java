/*
 * Runs the plugin end to end through PluginFixture, where run issues a command and returns the
 * sender's chat lines. The site object serves files written under "site/" at site.url and queues
 * each statistics post in site.posts. The server's scheduler only advances when tick is called.
 * The restart helper repeats the enable step, so a changed config or site file is read again.
 */
package me.Garsaria.ServerTP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.Garsaria.ServerTP.utils.Updater;

import org.junit.jupiter.api.Test;

import stubs.PluginFixture;

class ServerTPTest extends PluginFixture {

	/**
	 * Disabling and then enabling repeats the enable work, including the update check, against the
	 * current config and site files.
	 */
	private void restart() {
		server.getPluginManager().disablePlugin(plugin);
		server.getPluginManager().enablePlugin(plugin);
	}

	@Test
	void enableKeepsTheUpdateAndTheStatisticsRepeat() throws Exception {
		// The newest listed file is v2.0 and the plugin is 1.0, so Main's static fields record an
		// available update.
		assertTrue(Main.update);
		assertEquals(List.of("ServerTP v2.0", "CB 1.7.9", Updater.ReleaseType.RELEASE, site.url + "/v2.jar"),
				List.of(Main.name, Main.version, Main.type, Main.link));
		// No update folder appears, so enabling records the update but downloads nothing.
		assertFalse(new File(dir, "plugins/update").exists());
		// This consumes the post from the timer's first, immediate run, so the next poll can only
		// return a later post.
		site.posts.poll(5, TimeUnit.SECONDS);
		server.join("Alex");
		// 15 * 60 * 20 = 18000 ticks is one statistics period, and with one more player joined the
		// next post reports two players.
		server.getScheduler().tick(15 * 60 * 20);
		assertEquals("/plugin/ServerTP name=ServerTP&version=1.0&players=2", site.posts.poll(5, TimeUnit.SECONDS));
	}

	@Test
	void updateCheckFindsNothingNewerOrFailsWithoutStoppingTheEnable() throws Exception {
		// The only listed file is named v1.0, which matches the plugin's version, so no update is
		// recorded.
		write("site/servermods/files", "[{\"name\": \"ServerTP v1.0\", \"downloadUrl\": \"x\", \"releaseType\": \"beta\", \"gameVersion\": \"x\"}]");
		restart();
		assertFalse(Main.update);
		// Nothing is served under this address, so the check logs a FileNotFoundException warning.
		// The st menu below still answers after that enable.
		plugin.getConfig().set("update_url", site.url + "/nothing");
		restart();
		assertFalse(Main.update);
		assertTrue(log().contains("Could not check for updates: java.io.FileNotFoundException"));
		assertEquals("§6§l=====< §2§lServer Teleportation by Alex Rowan §6§l>=====", run(steve, "st").get(0));
	}

	@Test
	void updateNoticeOnJoin() {
		// Earlier messages are cleared, so only what the join sends is counted.
		steve.getReceived().clear();
		server.join("Steve");
		// Without servertp.update, the join sends one message and no update notice.
		assertEquals(1, steve.getReceived().size());
		steve.grant("servertp.update");
		steve.getReceived().clear();
		server.join("Steve");
		assertEquals(List.of("An update is available: ServerTP v2.0, a RELEASE for CB 1.7.9 available at " + site.url + "/v2.jar",
				"Type /st update if you would like to automatically update."), steve.getReceived().subList(0, 2));
	}

	@Test
	void updateDownloadsTheNewestFile() throws Exception {
		// The refusal is followed by the usage line, so this path returns false.
		assertEquals(List.of(NO_PERMS, "/st"), run(steve, "st update"));
		steve.grant("servertp.update");
		assertEquals(List.of("§e[ServerTP] Update downloaded...will load on server reload/restart"), run(steve, "st update"));
		assertUpdateDownloaded();
		assertTrue(log().contains("Downloading ServerTP v2.0..."));
	}

	@Test
	void goCommandsTeleportAfterTheDelayOrAtOnce() {
		assertEquals(List.of("§cHub Location has not yet been set!", "/hub"), run(steve, "hub"));
		assertEquals(List.of("§cPark Location has not yet been set!", "/themepark"), run(steve, "themepark"));
		setPlaces();
		// Shop needs ServerTP.shop, which is checked only once the place exists.
		assertEquals(List.of(NO_PERMS, "/shop"), run(steve, "shop"));
		steve.grant("ServerTP.shop");
		assertGoCommandsTeleport(true);
		// With Park.delayed_teleport false, the park command moves the player in the same call
		// with no tick.
		plugin.getConfig().set("Park.delayed_teleport", false);
		toSpawn(steve);
		assertEquals(List.of("§6Teleporting to FunLand!"), run(steve, "themepark"));
		assertAtPlace(steve);
	}

	@Test
	void customPlaces() {
		assertEquals(List.of(NO_PERMS, "/st"), run(steve, "st set Home"));
		steve.setOp(true);
		toPlace(steve);
		// Setting a custom place needs op, stores steve's current position and answers with two
		// lines.
		assertEquals(List.of("§6You set the Home.", "Saved Home"), run(steve, "st set Home"));
		toSpawn(steve);
		// The custom place starts with a 5-second delay, so the player arrives after 100 ticks (5
		// seconds at 20 ticks each).
		assertEquals(List.of("Teleporting in §65§f seconds"), run(steve, "st tp Home"));
		server.getScheduler().tick(100);
		assertAtPlace(steve);
		// With Home's delay turned off, "st teleport" acts at once; "tp" and "teleport" reach the
		// same place.
		run(steve, "st set toggle Home false");
		toSpawn(steve);
		assertEquals(List.of("§6Teleporting to Home."), run(steve, "st teleport Home"));
		assertAtPlace(steve);
		steve.setOp(false);
		assertEquals(List.of(NO_PERMS, "/st"), run(steve, "st del Home"));
		steve.setOp(true);
		// "delete" and "del" both remove a place; afterwards loc reports it as unset and a second
		// delete is refused.
		assertEquals(List.of("Home deleted!"), run(steve, "st delete Home"));
		assertEquals(List.of("§cLocation Home has not yet been set!"), run(steve, "st loc Home"));
		assertEquals(List.of("§cInvalid location to delete!"), run(steve, "st del Home"));
	}

	@Test
	void delaySettings() {
		setPlaces();
		// Without the two admin teleport permissions, only the usage line comes back.
		assertEquals(List.of("/st"), run(steve, "st set delay Hub 40"));
		steve.grant("servertp.admin.teleport");
		steve.grant("servertp.admin.teleport.setdelay");
		assertEquals(List.of("Time must be a number (integer)!", "/st"), run(steve, "st set delay Hub soon"));
		assertEquals(List.of("§cLocation does not exist! Try setting it first?", "/st"), run(steve, "st set delay Home 40"));
		// The delay of 40 is counted in ticks and announced as 2 seconds. The player is still at
		// spawn after 39 ticks and arrives on the 40th.
		assertEquals(List.of("Teleport delay time set."), run(steve, "st set delay Hub 40"));
		assertEquals(List.of("Teleporting in §62§f seconds"), run(steve, "hub"));
		server.getScheduler().tick(39);
		assertAtSpawn(steve);
		server.getScheduler().tick(1);
		assertAtPlace(steve);
		// Toggling needs its own permission, granted below.
		assertEquals(List.of("/st"), run(steve, "st set toggle Hub false"));
		steve.grant("servertp.admin.teleport.toggle");
		assertEquals(List.of("Invalid! Only acceptable input is true or false.", "/st"), run(steve, "st set toggle Hub maybe"));
		assertEquals(List.of("§cInvalid location.", "/st"), run(steve, "st set toggle Home false"));
		assertEquals(List.of("Toggled delayed teleport status."), run(steve, "st set toggle Hub false"));
		toSpawn(steve);
		assertEquals(List.of("§6Teleporting to hub."), run(steve, "hub"));
		assertAtPlace(steve);
	}

	@Test
	void menus() {
		List<String> commands = List.of("§6§l=====< §2§lServer Teleportation by Alex Rowan §6§l>=====", "/hub", "/shop", "/st info", "/st help");
		// The menu's five lines come with no usage line after them.
		assertEquals(commands, run(steve, "st"));
		assertEquals("§6§l=======< §2§lServerTP Info by Quillwright §6§l>=======", run(steve, "st info").get(0));
		assertEquals(List.of(commands.get(0), "The plugin version is ServerTP §6version §e1.0"), run(steve, "st version"));
		// Without the help permission the refusal comes alone, so this path adds no usage line.
		assertEquals(List.of(NO_PERMS), run(steve, "st help"));
		steve.grant("ServerTP.view.help");
		List<String> help = run(steve, "st help");
		assertEquals(12, help.size());
		assertTrue(help.get(11).contains("\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://wiki.pluginauthor.example/index.php?title\\u003dServerTP#Commands\"}"));
		// The console gets the same line as plain text, with the address spelled out.
		assertEquals("For more commands, go to https://wiki.pluginauthor.example/index.php?title=ServerTP#Commands",
				run(server.getConsoleSender(), "st help").get(11));
		assertEquals(List.of("§cThis command doesn't exist! Use /st for info!"), run(steve, "st warp"));
	}

	@Test
	void reloadReadsTheConfigAgain() throws Exception {
		assertReloads(List.of("§6ServerTP config file successfully reloaded."));
	}

	@Test
	void consoleIsRefusedThePlayerCommands() {
		assertConsoleRefused();
	}

	@Test
	void servertpIsAnAliasOfSt() {
		assertEquals(run(steve, "st version").get(1), run(steve, "servertp version").get(1));
		// An unknown subcommand under the servertp name gets the same answer as under st.
		assertEquals(List.of("§cThis command doesn't exist! Use /st for info!"), run(steve, "servertp warp"));
	}
}
