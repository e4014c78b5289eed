/*
 * Tests the item, spawnmob and butcher commands on the stub server. Each test starts from a fresh
 * Core config and an operator named Alice. Commands run through dispatchCommand. The tests compare
 * inventory strings, counts of entity types, fall distances and the exact messages received,
 * including the "/name" usage line the stub sends when a command returns false. One test edits the
 * written config and restarts to check that the edited message is used and kept.
 */
package enji.lep.cheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CheatTest {
	/**
	 * Deleted before each boot, so the plugins write their default messages and options afresh;
	 * the first test reads those defaults back from this file.
	 */
	private final File config = new File("plugins/Core/config.yml");
	private Server server;
	private Player alice;

	@Before
	public void start() throws Exception {
		config.delete();
		boot();
	}

	private void boot() throws Exception {
		server = Server.start(getClass().getClassLoader());
		alice = server.join("Alice");
		alice.setOp(true);
	}

	@After
	public void stop() {
		server.stop();
	}

	private String items(Player player) {
		return player.getInventory().getContents().toString();
	}

	private long count(CreatureType type) {
		return server.getWorld().getEntities().stream().filter(e -> e.getType() == type).count();
	}

	@Test
	public void coreConfigKeepsAnEditedMessage() throws Exception {
		String yml = Files.readString(config.toPath());
		assertTrue(yml.contains("need: §cYou must enter a items name or id!"));
		assertTrue(yml.contains("maxSpawnAmount: 25"));
		Files.writeString(config.toPath(), yml.replace("You must enter a items name or id!", "Name an item!"));
		// Stopping and booting again makes the plugins read the edited file, which boot leaves in
		// place.
		server.stop();
		boot();
		server.dispatchCommand(alice, "item");
		assertEquals(List.of("§cName an item!", "/item"), alice.getMessages());
		assertTrue(Files.readString(config.toPath()).contains("Name an item!"));
	}

	@Test
	public void itemGivesItems() {
		Player bob = server.join("Bob");
		server.dispatchCommand(alice, "item stone");
		server.dispatchCommand(alice, "i bread 5");
		// Lowercase "bob" still finds Bob because the stub's getPlayer ignores case; Carol is
		// offline, so her glass goes to Alice instead.
		server.dispatchCommand(alice, "i bob dirt 3");
		server.dispatchCommand(alice, "i Carol glass 2");
		assertEquals("[64 STONE, 5 BREAD, 2 GLASS]", items(alice));
		assertEquals("[3 DIRT]", items(bob));
		assertEquals(List.of("§aGiving§e Bob §a3 dirts.", "§cThe user Carol §cis not online, giving 2 glasss to you instead!"),
				alice.getMessages());
	}

	@Test
	public void itemNeedsAKnownItem() {
		server.join("Bob");
		server.dispatchCommand(alice, "i");
		server.dispatchCommand(alice, "i dimond");
		server.dispatchCommand(alice, "i dimond 5");
		server.dispatchCommand(alice, "i Bob dimond 5");
		assertEquals(List.of("§cYou must enter a items name or id!", "/item", "§cThere is no item called named dimond!", "/item",
				"§cThere is no item called named dimond!", "/item", "§cThere is no item called named dimond!", "/item"),
				alice.getMessages());
		assertEquals("[]", items(alice));
	}

	@Test
	public void spawnmobSpawnsOnTheBlockLookedAtUpToTheMaximum() {
		// Pitch 90 looks straight down, so the mobs should appear on the block under Alice, at its
		// whole-number corner 3.0 64.0 3.0.
		alice.teleport(new Location(server.getWorld(), 3.5, 64, 3.5, 0, 90));
		server.dispatchCommand(alice, "sm pig 3");
		// The 40 is cut to the default maxSpawnAmount of 25.
		server.dispatchCommand(alice, "spawnmob cow 40");
		assertEquals(3, count(CreatureType.PIG));
		assertEquals(25, count(CreatureType.COW));
		// Index 0 is Alice, who joined first, so index 1 is the first pig.
		Location at = server.getWorld().getEntities().get(1).getLocation();
		assertEquals("3.0 64.0 3.0", at.toString());
		assertEquals(List.of("§8Spawned 3 pigs.", "§8Spawned 25 cows."), alice.getMessages());
	}

	@Test
	public void spawnmobNeedsAMobAndACount() {
		server.dispatchCommand(alice, "sm");
		server.dispatchCommand(alice, "sm pig many");
		server.dispatchCommand(alice, "sm unicorn");
		// A non-numeric count gives the wrong-usage message, while an unknown mob is refused as a
		// missing permission with no usage line.
		assertEquals(List.of("§cYou executed the command in a wrong way!", "/spawnmob", "§cYou executed the command in a wrong way!",
				"/spawnmob", "§cYou are not allowed to use /sm!"), alice.getMessages());
		assertEquals(1, server.getWorld().getEntities().size());
	}

	@Test
	public void kindNodeSpawnsPassiveMobsOnly() {
		Player bob = server.join("Bob");
		// With only this node, Bob may spawn a pig but neither a creeper nor items.
		bob.addPermission("lep.cheat.spawnmob.kind");
		server.dispatchCommand(bob, "sm pig");
		server.dispatchCommand(bob, "sm creeper");
		server.dispatchCommand(bob, "i stone");
		assertEquals(1, count(CreatureType.PIG));
		assertEquals(0, count(CreatureType.CREEPER));
		assertEquals("[]", items(bob));
		assertEquals(List.of("§8Spawned 1 pig.", "§cYou are not allowed to use /sm!", "§cYou are not allowed to use /i!"),
				bob.getMessages());
	}

	@Test
	public void butcherHitsTheEntitiesInRange() {
		Entity near = server.getWorld().spawnCreature(new Location(server.getWorld(), 4, 64, 4), CreatureType.ZOMBIE);
		Entity far = server.getWorld().spawnCreature(new Location(server.getWorld(), 40, 64, 0), CreatureType.ZOMBIE);
		// Alice stands at the world spawn, 0.5 64 0.5, so the zombie at 4,64,4 is within 20 blocks
		// and the one at 40,64,0 is not; a hit mob's fall distance becomes 50.
		server.dispatchCommand(alice, "butcher 20");
		assertEquals(50, near.getFallDistance(), 0);
		assertEquals(0, far.getFallDistance(), 0);
		assertEquals(List.of("§8You killed§7 1 §8mobs!"), alice.getMessages());
	}
}
