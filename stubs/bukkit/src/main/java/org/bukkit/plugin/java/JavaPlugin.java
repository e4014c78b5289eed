// Stand-in for Bukkit's JavaPlugin: a plug-in's server, description and config in
// plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public final void initialize(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }

	private File getConfigFile() {
		return new File("plugins" + File.separator + description.getName() + File.separator + "config.yml");
	}

	/** Read once, from the file if there is one. */
	public FileConfiguration getConfig() {
		// Unlike Bukkit, this takes no defaults from a config.yml inside the plug-in jar.
		if (config == null) {
			config = new FileConfiguration();
			try {
				if (getConfigFile().exists())
					config.load(getConfigFile());
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(getConfigFile());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
