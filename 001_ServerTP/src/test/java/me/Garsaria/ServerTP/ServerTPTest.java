/*
 * Drives the plugin through PluginFixture, the base class that supplies steve, plugin, NO_PERMS
 * and helpers such as setPlaces and assertReloads. Each run call issues a command line as a sender
 * and returns the chat lines that sender received. A handler that returns false adds the command's
 * usage line, such as "/st", to the end of that list.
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
		// No step in this test starts the update check, so its log line must already be there when
		// the test begins.
		assertTrue(log().contains("New version available! ServerTP v2.0"));
		assertUpdateDownloaded();
	}

	@Test
	void goCommandsTeleportWithFacingOrSayNotSet() {
		// Before setPlaces, each go command reports its place as unset, and the command's usage
		// line follows.
		assertEquals(List.of("§cHub Location has not yet been set!", "/hub"), run(steve, "hub"));
		assertEquals(List.of("§cShop Location has not yet been set!", "/shop"), run(steve, "shop"));
		assertEquals(List.of("§cPark Location has not yet been set!", "/themepark"), run(steve, "themepark"));
		setPlaces();
		assertGoCommandsTeleport(false);
	}

	@Test
	void menus() {
		List<String> commands = List.of("§6§l=====< §2§lServer Teleportation by Corwin Vale §6§l>=====", "/hub", "/shop", "/st info");
		assertEquals(commands, run(steve, "st").subList(0, 4));
		assertEquals(commands, run(steve, "servertp").subList(0, 4));
		// subList(1, 4) skips the banner and keeps the two version lines plus the "/st" usage line
		// that the false return adds.
		assertEquals(List.of("The plugin version is ServerTP §6version §e1.0", "This version is built for §bCraftBukkit 1.7.9 R0.1", "/st"),
				run(steve, "st version").subList(1, 4));
		// Three lines: the info banner, the info text and the usage line.
		assertEquals(3, run(steve, "st info").size());
		// Without the permission, help and admin print nothing of their own, so only the usage
		// line arrives.
		assertEquals(List.of("/st"), run(steve, "st help"));
		assertEquals(List.of("/st"), run(steve, "st admin"));
		steve.grant("ServerTP.view.help");
		steve.grant("servertp.admin");
		assertEquals("§f[ServerTP version §b1.0§f] §3This is the help menu of ServerTP, made by Corwin Vale", run(steve, "st help").get(0));
		// Eight help lines and no usage line, because the permitted help branch returns true.
		assertEquals(8, run(steve, "st help").size());
		assertEquals("§b                ADMIN SECTION                       ", run(steve, "st admin").get(1));
		// Twelve admin lines plus the usage line make thirteen.
		assertEquals(13, run(steve, "st admin").size());
		// An unknown subcommand returns true, so no usage line follows it.
		assertEquals(List.of("§cThis command doesn't exist! Use /st for info!"), run(steve, "st warp"));
	}

	@Test
	void reloadReadsTheConfigAgain() throws Exception {
		assertReloads(List.of("§6ServerTP Successfully Reloaded.", "/st"));
	}

	@Test
	void disableSavesTheConfigAndStopsTheCommands() throws Exception {
		assertEquals(List.of(NO_PERMS, "/st"), run(steve, "st disable"));
		// This value exists only in memory until the disable, and the saved() check below shows
		// that disabling wrote it out.
		plugin.getConfig().set("Shop.world", "world");
		steve.grant("ServerTP.disable");
		assertEquals(List.of("[ServerTP] Disabling...", "[ServerTP] Disabled", "/st"), run(steve, "st disable"));
		assertEquals("world", saved().getString("Shop.world"));
		// After the plugin is disabled, the hub command gives the server's internal-error text
		// instead of running.
		assertEquals(List.of("§cAn internal error occurred while attempting to perform this command"), run(steve, "hub"));
	}
}
