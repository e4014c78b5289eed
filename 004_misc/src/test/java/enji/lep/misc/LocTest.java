/*
 * Checks that pos reports the player's position rounded to whole blocks and names the direction
 * faced.
 */
package enji.lep.misc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocTest {
	private Server server;

	@Before
	public void start() throws Exception {
		new File("plugins/Core/config.yml").delete();
		server = Server.start(getClass().getClassLoader());
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void posShowsRoundedCoordinatesAndFacing() {
		Player alice = server.join("Alice");
		alice.setOp(true);
		// 2.6 rounds to X3 and -3.4 to Z-3; a yaw of -300 is expected to read as Northeast, and
		// 180 on the next teleport as South.
		alice.teleport(new Location(server.getWorld(), 2.6, 64, -3.4, -300, 0));
		server.dispatchCommand(alice, "pos");
		alice.teleport(new Location(server.getWorld(), 0, 64, 0, 180, 0));
		server.dispatchCommand(alice, "pos");
		assertEquals(List.of("§8You are located at§7 X3§8,§7 Y64§8,§7 Z-3", "§8You are facing§7 Northeast",
				"§8You are located at§7 X0§8,§7 Y64§8,§7 Z0", "§8You are facing§7 South"), alice.getMessages());
	}
}
