// Stand-in for the Bukkit server: one world, its online players, the plug-ins and the console.
// Minecraft is not rebuilt; this is the host's part that the plug-ins call, and no more.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager(this);
	private final CommandSender console = message -> Logger.getLogger("Minecraft").info(message);

	/** Loads the plug-ins that the loader's plugin.yml files name and enables them. */
	public static Server start(ClassLoader loader) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		server.pluginManager.loadPlugins(loader);
		server.pluginManager.enablePlugins();
		return server;
	}

	public void stop() {
		pluginManager.disablePlugins();
	}

	public World getWorld() { return world; }
	public PluginManager getPluginManager() { return pluginManager; }
	public CommandSender getConsoleSender() { return console; }

	private List<Player> getOnlinePlayers() {
		List<Player> players = new ArrayList<Player>();
		for (Entity entity : world.getEntities())
			if (entity instanceof Player)
				players.add((Player) entity);
		return players;
	}

	/** An online player by name, in any case; else null. */
	public Player getPlayer(String name) {
		for (Player player : getOnlinePlayers())
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers())
			player.sendMessage(message);
	}

	/** A new player at the world spawn, then a PlayerJoinEvent. */
	public Player join(String name) {
		Player player = new Player(name, world.getSpawnLocation());
		world.getEntities().add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/**
	 * A typed command line goes to the plug-in that declares the command or alias, with the label as typed.
	 * When the plug-in answers false, the sender gets the command's usage, "/" and its name.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			String command = plugin.getDescription().getCommand(words[0]);
			if (command == null)
				continue;
			if (!plugin.onCommand(sender, new Command(command), words[0], args))
				sender.sendMessage("/" + command);
			return true;
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}
}
