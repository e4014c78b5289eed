/*
 * Sets night at 15000 with storm and thunder, has operator Alice run sunday, and expects time
 * 23500 with both weather flags cleared.
 */
package enji.lep.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SundayTest {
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
	public void sundayMakesASunnyDay() {
		World world = server.getWorld();
		// Starting at night in bad weather makes both changes visible.
		world.setTime(15000);
		world.setStorm(true);
		world.setThundering(true);
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		alice.setOp(true);
		server.dispatchCommand(alice, "sunday");
		assertEquals(23500, world.getTime());
		assertFalse(world.hasStorm() || world.isThundering());
		// The broadcast reaches every online player, Alice included, so she gets it ahead of her
		// own reply.
		assertEquals(List.of("§aAlice made it both sunny and daytime!"), bob.getMessages());
		assertEquals(List.of("§aAlice made it both sunny and daytime!", "§8Feel the rays of the sun!"), alice.getMessages());
	}
}
