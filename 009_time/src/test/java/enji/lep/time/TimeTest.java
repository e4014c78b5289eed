/*
 * Tests day and night. An operator moves the time to 23500 or 19500 and every player is told, and
 * a player without permission is refused while the time stays at 6000. The lep.all node lets
 * non-operator Bob through.
 */
package enji.lep.time;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TimeTest {
	private Server server;
	private Player alice, bob;

	@Before
	public void start() throws Exception {
		new File("plugins/Core/config.yml").delete();
		server = Server.start(getClass().getClassLoader());
		alice = server.join("Alice");
		bob = server.join("Bob");
		// A known midday start, so a refused command can be shown to leave the time alone.
		server.getWorld().setTime(6000);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void dayAndNightSetTheTimeAndTellEveryone() {
		alice.setOp(true);
		server.dispatchCommand(alice, "day");
		assertEquals(23500, server.getWorld().getTime());
		server.dispatchCommand(alice, "night");
		assertEquals(19500, server.getWorld().getTime());
		assertEquals(List.of("§aAlice made it day!", "§aAlice made the moon rise!"), bob.getMessages());
		assertEquals(List.of("§aAlice made it day!", "§8Good Morning!", "§aAlice made the moon rise!", "§8Good Night!"),
				alice.getMessages());
	}

	@Test
	public void withoutTheNodeNothingHappens() {
		server.dispatchCommand(bob, "day");
		assertEquals(6000, server.getWorld().getTime());
		assertEquals(List.of("§cYou are not allowed to use /day!"), bob.getMessages());
	}

	@Test
	public void lepAllLetsANonOperatorThrough() {
		// Bob is no operator; only this node lets him run night.
		bob.addPermission("lep.all");
		server.dispatchCommand(bob, "night");
		assertEquals(19500, server.getWorld().getTime());
	}
}
