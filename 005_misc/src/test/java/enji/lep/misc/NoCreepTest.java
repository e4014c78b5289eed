/*
 * Sends an explode event for a creeper and expects the NoCreep plugin to cancel it, then sets off
 * an explosion of power 3 at a player to check she keeps full health.
 */
package enji.lep.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NoCreepTest {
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
	public void creepersDoNotBlowUpAndExplosionsHurtNobody() {
		Player alice = server.join("Alice");
		Entity creeper = server.getWorld().spawnCreature(new Location(server.getWorld(), 1, 64, 1), CreatureType.CREEPER);
		EntityExplodeEvent explode = new EntityExplodeEvent(creeper);
		server.getPluginManager().callEvent(explode);
		assertTrue(explode.isCancelled());
		// Though the explosion is cancelled, the creeper is expected to be dead and gone, leaving
		// Alice as the only entity.
		assertTrue(creeper.isDead());
		assertEquals(1, server.getWorld().getEntities().size());
		server.getWorld().createExplosion(alice.getLocation(), 3);
		assertEquals(20, alice.getHealth());
	}
}
