// Stand-in for Bukkit's PluginManager: loads the plug-ins that a class loader's plugin.yml files
// name, enables them after their dependencies, and hands events to their listeners.
package org.bukkit.plugin;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Registration(Event.Type type, Listener listener, Event.Priority priority) {
	}

	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<JavaPlugin> enabled = new ArrayList<JavaPlugin>();
	private final List<Registration> registrations = new ArrayList<Registration>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public void loadPlugins(ClassLoader loader) throws Exception {
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			PluginDescriptionFile description;
			try (InputStream in = url.openStream()) {
				description = new PluginDescriptionFile(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.initialize(server, description);
			plugins.add(plugin);
		}
	}

	/** Each plug-in is enabled once all those it depends on are. */
	public void enablePlugins() {
		// A plug-in whose dependencies never get enabled stays disabled without error, whereas
		// Bukkit refuses to load it with UnknownDependencyException.
		for (int pass = 0; pass < plugins.size(); pass++)
			for (JavaPlugin plugin : plugins) {
				List<String> names = enabled.stream().map(p -> p.getDescription().getName()).toList();
				if (!enabled.contains(plugin) && names.containsAll(plugin.getDescription().getDepend())) {
					plugin.onEnable();
					enabled.add(plugin);
				}
			}
	}

	public void disablePlugins() {
		for (int i = enabled.size() - 1; i >= 0; i--)
			enabled.get(i).onDisable();
		enabled.clear();
	}

	/** The enabled plug-ins, in the order they were enabled. */
	public List<JavaPlugin> getPlugins() {
		return enabled;
	}

	public JavaPlugin getPlugin(String name) {
		for (JavaPlugin plugin : enabled)
			if (plugin.getDescription().getName().equals(name))
				return plugin;
		return null;
	}

	/**
	 * The plug-in argument is ignored, unlike Bukkit, which records the plug-in each listener
	 * belongs to.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
		registrations.add(new Registration(type, listener, priority));
	}

	public void callEvent(Event event) {
		List<Registration> ordered = new ArrayList<Registration>(registrations);
		ordered.sort(Comparator.comparing(Registration::priority));
		for (Registration registration : ordered) {
			if (registration.type() != event.getType())
				continue;
			switch (event.getType()) {
			case PLAYER_JOIN -> ((PlayerListener) registration.listener()).onPlayerJoin((PlayerJoinEvent) event);
			case PLAYER_RESPAWN -> ((PlayerListener) registration.listener()).onPlayerRespawn((PlayerRespawnEvent) event);
			case ENTITY_EXPLODE -> ((EntityListener) registration.listener()).onEntityExplode((EntityExplodeEvent) event);
			case ENTITY_DAMAGE -> ((EntityListener) registration.listener()).onEntityDamage((EntityDamageEvent) event);
			}
		}
	}
}
