// Stand-in for the game server's start: loads the plug-in jars in plugins/ and plays the lines typed
// on standard input, as players and the console would, until the input ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Start {
	private static final String USAGE = "usage: join NAME | op NAME | perm NAME NODE | NAME /COMMAND ARGS... | console COMMAND ARGS..."
			+ " | look NAME X Y Z YAW PITCH | block X Y Z ID | respawn NAME | explode | info NAME";

	public static void main(String[] arguments) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		List<URL> jars = new ArrayList<URL>();
		File[] files = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : files == null ? new File[0] : files)
			jars.add(jar.toURI().toURL());
		Server server = Server.start(new URLClassLoader(jars.toArray(new URL[0]), Start.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.isBlank() && !play(server, line.trim()))
					System.out.println(USAGE);
			} catch (RuntimeException ex) {
				System.out.println("error: " + ex);
			}
		}
		server.stop();
	}

	private static boolean play(Server server, String line) {
		World world = server.getWorld();
		String[] words = line.split("\\s+");
		Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
		if (words.length == 2 && words[0].equals("join"))
			server.join(words[1]);
		else if (words.length == 2 && words[0].equals("op") && player != null)
			player.setOp(true);
		else if (words.length == 3 && words[0].equals("perm") && player != null)
			player.addPermission(words[2]);
		else if (words.length > 1 && words[0].equals("console"))
			server.dispatchCommand(server.getConsoleSender(), line.substring("console".length()));
		else if (words.length > 1 && words[1].startsWith("/") && words[1].length() > 1 && server.getPlayer(words[0]) != null)
			server.dispatchCommand(server.getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
		else if (words.length == 7 && words[0].equals("look") && player != null)
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
		else if (words.length == 5 && words[0].equals("block"))
			world.setBlockTypeIdAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
					Integer.parseInt(words[4]));
		else if (words.length == 2 && words[0].equals("respawn") && player != null) {
			PlayerRespawnEvent event = new PlayerRespawnEvent(player, world.getSpawnLocation());
			server.getPluginManager().callEvent(event);
			player.teleport(event.getRespawnLocation());
		} else if (words.length == 1 && words[0].equals("explode")) {
			for (Entity entity : new ArrayList<Entity>(world.getEntities()))
				if (entity instanceof Creeper) {
					EntityExplodeEvent event = new EntityExplodeEvent(entity);
					server.getPluginManager().callEvent(event);
					if (!event.isCancelled()) {
						entity.remove();
						world.createExplosion(entity.getLocation(), 3);
					}
				}
		} else if (words.length == 2 && words[0].equals("info") && player != null) {
			Location at = player.getLocation();
			System.out.println(player.getName() + " at " + at + " yaw " + at.getYaw() + " pitch " + at.getPitch() + ", health "
					+ player.getHealth() + ", food " + player.getFoodLevel() + ", fire ticks " + player.getFireTicks()
					+ ", fall distance " + player.getFallDistance() + ", inventory " + player.getInventory().getContents());
			List<String> creatures = new ArrayList<String>();
			for (Entity entity : world.getEntities())
				if (!(entity instanceof Player))
					creatures.add(entity.getType() + " at " + entity.getLocation() + " fall distance " + entity.getFallDistance());
			System.out.println("world time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder "
					+ world.isThundering() + ", creatures " + creatures);
		} else
			return false;
		return true;
	}
}
