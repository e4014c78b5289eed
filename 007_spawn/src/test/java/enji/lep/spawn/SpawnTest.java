/*
 * Follows one spawn point through setspawn, spawn, a new player's join and a respawn event, each
 * expected to land on the exact spot Alice stood on, 10.6 70 -5.4. Deleting spawn.world first
 * keeps a spawn saved by an earlier run out.
 */
package enji.lep.spawn;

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

public class SpawnTest {
	private Server server;

	@Before
	public void start() throws Exception {
		new File("plugins/Core/config.yml").delete();
		new File("spawn.world").delete();
		server = Server.start(getClass().getClassLoader());
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void setspawnThenSpawnJoinAndRespawnComeThere() {
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		alice.setOp(true);
		bob.setOp(true);
		alice.teleport(new Location(server.getWorld(), 10.6, 70, -5.4, 45, 0));
		server.dispatchCommand(alice, "setspawn");
		// The broadcast rounds 10.6 to X11 and -5.4 to Z-5; Alice gets it too, ahead of her own
		// reply.
		assertEquals(List.of("§aAlice just set a new spawn at§e X11§a,§e Y70§a,§e Z-5"), bob.getMessages());
		assertEquals(List.of(bob.getMessages().get(0), "§8You set the new spawn at§7 X11§8,§7 Y70§8,§7 Z-5"), alice.getMessages());

		server.dispatchCommand(bob, "spawn");
		assertEquals("10.6 70.0 -5.4", bob.getLocation().toString());
		assertEquals(List.of(bob.getMessages().get(0), "§8You are now at spawn."), bob.getMessages());
		// Carol joins after setspawn, so her join event is expected to move her to the new spawn.
		assertEquals("10.6 70.0 -5.4", server.join("Carol").getLocation().toString());
		PlayerRespawnEvent event = new PlayerRespawnEvent(alice, server.getWorld().getSpawnLocation());
		server.getPluginManager().callEvent(event);
		assertEquals("10.6 70.0 -5.4", event.getRespawnLocation().toString());
	}
}
