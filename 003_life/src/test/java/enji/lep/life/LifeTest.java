/*
 * Tests heal and kill on an operator, Alice, and a non-operator, Bob, who both start each test at
 * 5 health, 3 food and 100 fire ticks. A heal must bring these to 20, 20 and 0, and a kill must
 * set the fall distance to 50. The last test catches the "Minecraft" logger to show that the
 * console is refused with a log line and heals nobody.
 */
package enji.lep.life;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LifeTest {
	private Server server;
	private Player alice, bob;

	@Before
	public void start() throws Exception {
		new File("plugins/Core/config.yml").delete();
		server = Server.start(getClass().getClassLoader());
		alice = server.join("Alice");
		bob = server.join("Bob");
		alice.setOp(true);
		// Lowered below full so that a heal's reset shows in assertHealed.
		for (Player player : List.of(alice, bob)) {
			player.setHealth(5);
			player.setFoodLevel(3);
			player.setFireTicks(100);
		}
	}

	@After
	public void stop() {
		server.stop();
	}

	private void assertHealed(Player player) {
		assertEquals(List.of(20, 20, 0), List.of(player.getHealth(), player.getFoodLevel(), player.getFireTicks()));
	}

	@Test
	public void healHealsTheSenderOrTheNamedPlayer() {
		server.dispatchCommand(alice, "heal");
		// Lowercase "bob" still reaches Bob, as the stub's getPlayer ignores case.
		server.dispatchCommand(alice, "heal bob");
		assertHealed(alice);
		assertHealed(bob);
		assertEquals(List.of("§aYou are strong once again!", "§8You healed§7 Bob"), alice.getMessages());
		assertEquals(List.of("§eAlice §ahealed you!"), bob.getMessages());
	}

	@Test
	public void killSetsTheFallDistance() {
		server.dispatchCommand(alice, "kill");
		assertEquals(50, alice.getFallDistance(), 0);
		server.dispatchCommand(alice, "kill Bob");
		assertEquals(50, bob.getFallDistance(), 0);
		assertEquals(List.of("§8You committed suicide!", "§8You murdered§7 Bob"), alice.getMessages());
		assertEquals(List.of("§cAlice §cmurdered you!"), bob.getMessages());
	}

	@Test
	public void healNeedsAnOnlinePlayer() {
		server.dispatchCommand(alice, "heal Carol");
		// The "/heal" line is the usage the stub sends when the command returns false.
		assertEquals(List.of("§cCarol is not online!", "/heal"), alice.getMessages());
		assertEquals(5, alice.getHealth());
	}

	@Test
	public void theConsoleGetsALogLineOnly() {
		List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) { logged.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		// Main.log writes to this logger with a "[LEP] " prefix; the handler is removed right
		// after the command, so only that command's lines are collected.
		Logger.getLogger("Minecraft").addHandler(handler);
		server.dispatchCommand(server.getConsoleSender(), "heal Bob");
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertEquals(List.of("[LEP] This command can only be used by a player in the game!"), logged);
		assertEquals(5, bob.getHealth());
		assertEquals(List.of(), bob.getMessages());
	}
}
