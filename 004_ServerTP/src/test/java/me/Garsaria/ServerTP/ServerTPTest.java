/*
 * Exercises the go commands, custom places, delay settings, menus, reload and console refusal
 * through PluginFixture. run returns the lines a sender received, with the usage line last when a
 * handler returned false. The scheduler only advances when tick is called, so delayed teleports
 * can be checked tick by tick.
 */
package me.Garsaria.ServerTP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import stubs.PluginFixture;

class ServerTPTest extends PluginFixture {

	@Test
	void updateCheckLogsAndDownloadsANewerVersion() throws Exception {
		assertTrue(log().contains("New version available! ServerTP v2.0"));
		assertUpdateDownloaded();
	}

	@Test
	void goCommandsTeleportAfterTheDelayOrAtOnce() {
		assertEquals(List.of("§cHub Location has not yet been set!", "/hub"), run(steve, "hub"));
		setPlaces();
		assertEquals(List.of(NO_PERMS, "/shop"), run(steve, "shop"));
		steve.grant("ServerTP.shop");
		assertGoCommandsTeleport(true);
		// With Shop.delayed_teleport off, shop teleports within the same call.
		plugin.getConfig().set("Shop.delayed_teleport", false);
		toSpawn(steve);
		assertEquals(List.of("§6Teleporting to shop."), run(steve, "shop"));
		assertAtPlace(steve);
	}

	@Test
	void customPlaces() {
		// steve stands at the place before the refused attempt, so the op's set below stores that
		// position.
		toPlace(steve);
		assertEquals(List.of(NO_PERMS, "/st"), run(steve, "st set Home"));
		steve.setOp(true);
		assertEquals(List.of("§6You set the Home.", "Saved Home"), run(steve, "st set Home"));
		toSpawn(steve);
		// "st loc" teleports to the custom place after its 5-second delay of 100 ticks.
		assertEquals(List.of("Teleporting in §65§f seconds"), run(steve, "st loc Home"));
		server.getScheduler().tick(100);
		assertAtPlace(steve);
		steve.setOp(false);
		assertEquals(List.of(NO_PERMS, "/st"), run(steve, "st del Home"));
		steve.setOp(true);
		assertEquals(List.of("Home deleted!"), run(steve, "st del Home"));
		assertEquals(List.of("§cLocation Home has not yet been set!"), run(steve, "st loc Home"));
	}

	@Test
	void delaySettings() {
		setPlaces();
		// Before steve is op, both settings commands yield only the usage line.
		assertEquals(List.of("/st"), run(steve, "st set delay Hub 40"));
		assertEquals(List.of("/st"), run(steve, "st set toggle Hub false"));
		steve.setOp(true);
		// An unknown place and a non-integer time are each refused with the usage line; a valid
		// setting adds none.
		assertEquals(List.of("§cLocation does not exist! Try setting it first?", "/st"), run(steve, "st set delay Home 40"));
		assertEquals(List.of("Time must be a number (integer)!", "/st"), run(steve, "st set delay Hub soon"));
		assertEquals(List.of("Set teleport delay time."), run(steve, "st set delay Hub 40"));
		// The delay of 40 ticks is announced as 2 seconds; the player is still at spawn after 39
		// ticks and arrives on the 40th.
		assertEquals(List.of("Teleporting in §62§f seconds"), run(steve, "hub"));
		server.getScheduler().tick(39);
		assertAtSpawn(steve);
		server.getScheduler().tick(1);
		assertAtPlace(steve);
		// Only "true" or "false" is accepted, and only for a place that exists.
		assertEquals(List.of("Invalid! Only acceptable input is true or false.", "/st"), run(steve, "st set toggle Hub maybe"));
		assertEquals(List.of("§cInvalid location.", "/st"), run(steve, "st set toggle Home false"));
		assertEquals(List.of("Toggled delayed teleport status."), run(steve, "st set toggle Hub false"));
		toSpawn(steve);
		assertEquals(List.of("§6Teleporting to hub."), run(steve, "hub"));
		assertAtPlace(steve);
	}

	@Test
	void menus() {
		List<String> commands = List.of("§6§l=====< §2§lServer Teleportation by Jordan Vale §6§l>=====", "/hub", "/shop", "/st info", "/st help");
		assertEquals(commands, run(steve, "st"));
		assertEquals("§6§l=======< §2§lServerTP Info by Jordan Vale §6§l>=======", run(steve, "st info").get(0));
		assertEquals(List.of(commands.get(0), "The plugin version is ServerTP §6version §e1.0"), run(steve, "st version"));
		// Without the help permission, the refusal is followed by the usage line.
		assertEquals(List.of(NO_PERMS, "/st"), run(steve, "st help"));
		steve.grant("ServerTP.view.help");
		List<String> help = run(steve, "st help");
		// Twelve help lines, the last one a component whose click opens the wiki page.
		assertEquals(12, help.size());
		assertTrue(help.get(11).contains("\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://wiki.example/index.php?title\\u003dServerTP#Commands\"}"));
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
		// servertp gives the same version line as st.
		assertEquals(run(steve, "st version").get(1), run(steve, "servertp version").get(1));
	}
}
