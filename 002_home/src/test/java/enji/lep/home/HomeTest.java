/*
 * Checks that sethome stores Alice's exact position and facing, that home brings her back there,
 * and that a respawn event is sent home rather than to a spawn set elsewhere. The config, saved
 * home and spawn files are deleted first so no earlier run leaks in.
 */
package enji.lep.home;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HomeTest {
	private Server server;
	private Player alice;

	@Before
	public void start() throws Exception {
		new File("plugins/Core/config.yml").delete();
		new File("homes/Alice.world").delete();
		new File("spawn.world").delete();
		server = Server.start(getClass().getClassLoader());
		alice = server.join("Alice");
		alice.setOp(true);
		alice.teleport(new Location(server.getWorld(), -3.6, 70, 12.2, 90, 0));
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void sethomeThenHomeTakesThePlayerBack() {
		server.dispatchCommand(alice, "sethome");
		alice.teleport(server.getWorld().getSpawnLocation());
		server.dispatchCommand(alice, "home");
		assertEquals("-3.6 70.0 12.2", alice.getLocation().toString());
		assertEquals(90, alice.getLocation().getYaw(), 0);
		// Coordinates in the message are rounded: -3.6 gives X-4 and 12.2 gives Z12.
		assertEquals(List.of("§8You've set your home at§7 X-4§8,§7 Y70§8,§7 Z12", "§8Welcome home!", "§8Welcome home!"),
				alice.getMessages());
	}

	@Test
	public void respawnAtHomeOverTheSpawn() {
		server.dispatchCommand(alice, "sethome");
		alice.teleport(new Location(server.getWorld(), 50, 64, 50));
		server.dispatchCommand(alice, "setspawn");
		// Built with the world spawn so the test sees the listener replace it with the home.
		PlayerRespawnEvent event = new PlayerRespawnEvent(alice, server.getWorld().getSpawnLocation());
		server.getPluginManager().callEvent(event);
		assertEquals("-3.6 70.0 12.2", event.getRespawnLocation().toString());
	}
}
