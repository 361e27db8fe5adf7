/*
 * Checks update logging, the go commands, the menus, reload, join handling and console refusal. It
 * uses PluginFixture's run helper, which returns the chat lines a sender received. None of the
 * menu answers checked here ends with a usage line.
 */
package me.Garsaria.ServerTP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import stubs.PluginFixture;

class ServerTPTest extends PluginFixture {

	@Test
	void updateCheckLogsAndDownloadsANewerVersion() throws Exception {
		assertTrue(log().contains("New version available! ServerTP v2.0"));
		assertUpdateDownloaded();
	}

	@Test
	void goCommandsTeleportAtOnceOrSayNotSet() {
		assertEquals(List.of("§cHub Location has not yet been set!", "/hub"), run(steve, "hub"));
		assertEquals(List.of("§cPark Location has not yet been set!", "/themepark"), run(steve, "themepark"));
		setPlaces();
		assertEquals(List.of(NO_PERMS, "/shop"), run(steve, "shop"));
		steve.grant("ServerTP.shop");
		assertGoCommandsTeleport(false);
	}

	@Test
	void menusNeverAddTheUsage() {
		assertEquals(List.of("§6§l=====< §2§lServer Teleportation by ExampleDev §6§l>=====", "/hub", "/shop", "/st info", "/st help"), run(steve, "st"));
		// Both command names give exactly the same lines.
		assertEquals(run(steve, "st"), run(steve, "servertp"));
		assertEquals("§6§l=======< §2§lServerTP Info by ExampleDev §6§l>=======", run(steve, "st info").get(0));
		// Entries 1 and 2 of the version output are compared, after the banner.
		assertEquals(List.of("The plugin version is ServerTP §6version §e1.0", "This version is built for §bCraftBukkit 1.9.0 R0.1"),
				run(steve, "st version").subList(1, 3));
		// A freshly joined player without the help permission gets only the refusal.
		assertEquals(List.of(NO_PERMS), run(server.join("Alex"), "st help"));
		// The console, which holds every permission it is asked for, gets ten help lines.
		assertEquals(10, run(server.getConsoleSender(), "st help").size());
		assertEquals(List.of("§cThis command doesn't exist! Use /st for info!"), run(steve, "st warp"));
	}

	@Test
	void reloadReadsTheConfigAgain() throws Exception {
		assertReloads(List.of("§6ServerTP Successfully Reloaded."));
	}

	@Test
	void joinSkipsANamelessPlayer() {
		setPlaces();
		// A player joining with an empty name gets no messages and stays at spawn, even though the
		// places are set.
		Player nameless = server.join("");
		assertEquals(List.of(), nameless.getReceived());
		assertAtSpawn(nameless);
	}

	@Test
	void consoleIsRefusedThePlayerCommands() {
		assertConsoleRefused();
	}
}
