/*
 * Tests tp, tphere, the jump commands, and up and down for operator Alice, with Bob placed at 30.5
 * 64 -7.5. Blocks are set by type id, 1 for stone and 0 for air as in the stub Material. Positions
 * are read back through the stub Location's "x y z" string.
 */
package enji.lep.teleport;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TPTest {
	private Server server;
	private World world;
	private Player alice, bob;

	@Before
	public void start() throws Exception {
		new File("plugins/Core/config.yml").delete();
		server = Server.start(getClass().getClassLoader());
		world = server.getWorld();
		alice = server.join("Alice");
		bob = server.join("Bob");
		alice.setOp(true);
		bob.teleport(new Location(world, 30.5, 64, -7.5));
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void tpGoesToThePlayerAndTphereBringsThem() {
		server.dispatchCommand(alice, "tp Bob");
		assertEquals("30.5 64.0 -7.5", alice.getLocation().toString());
		alice.teleport(world.getSpawnLocation());
		server.dispatchCommand(alice, "tphere bob");
		// Alice was moved to the world spawn, 0.5 64 0.5, so tphere brings Bob there.
		assertEquals("0.5 64.0 0.5", bob.getLocation().toString());
		assertEquals(List.of("§8You teleported to§7 Bob", "§8You teleported§7 Bob §8to you."), alice.getMessages());
		assertEquals(List.of("§aYou hot teleported here by§e Alice."), bob.getMessages());
	}

	@Test
	public void jumpLandsOnTheFirstAirAboveTheBlockLookedAt() {
		// Two stacked stone blocks at 0,64,5 and 0,65,5; each jump must land on the first air
		// above them, at 66.
		world.setBlockTypeIdAt(0, 64, 5, 1);
		world.setBlockTypeIdAt(0, 65, 5, 1);
		// A bare "tp" with no name also acts as a jump.
		for (String jump : List.of("j", "jumpto", "tp")) {
			alice.teleport(world.getSpawnLocation());
			server.dispatchCommand(alice, jump);
			assertEquals("0.0 66.0 5.0", alice.getLocation().toString());
		}
		assertEquals(List.of(), alice.getMessages());
	}

	@Test
	public void upAndDownGoToTheNextRoomInThePlayersColumn() {
		// Standing at -2.5, -3.5 puts Alice in block column -3, -4, where the blocks are set.
		alice.teleport(new Location(world, -2.5, 64, -3.5));
		world.setBlockTypeIdAt(-3, 66, -4, 1);
		world.setBlockTypeIdAt(-3, 50, -4, 0);
		world.setBlockTypeIdAt(-3, 51, -4, 0);
		server.dispatchCommand(alice, "up");
		assertEquals("-2.5 67.0 -3.5", alice.getLocation().toString());
		server.dispatchCommand(alice, "down");
		assertEquals(64, alice.getLocation().getY(), 0);
		// From 64, the air at 50 and 51 is the next room down; a third down finds none, and she
		// stays at 50.
		server.dispatchCommand(alice, "down");
		assertEquals(50, alice.getLocation().getY(), 0);
		server.dispatchCommand(alice, "down");
		assertEquals(50, alice.getLocation().getY(), 0);
		assertEquals(List.of("§cThere is no empty room beneath you!", "/down"), alice.getMessages());
	}

	@Test
	public void tpNeedsAnOnlinePlayerAndTphereAName() {
		server.dispatchCommand(alice, "tp Carol");
		server.dispatchCommand(alice, "tphere");
		assertEquals(List.of("§cCarol is not online!", "/tp", "§cYou executed the command in a wrong way!", "/tphere"),
				alice.getMessages());
		assertEquals("0.5 64.0 0.5", alice.getLocation().toString());
	}
}
