package enji.lep;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The Core plugin. Every other plugin keeps its messages and options in this plugin's config, and
 * calls the static helpers here to log and to message players.
 */
public class Main extends JavaPlugin {
	private static final Logger log = Logger.getLogger("Minecraft");

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		logEnable(pdfFile.getName(), pdfFile.getVersion());
	}

	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		logDisable(pdfFile.getName(), pdfFile.getVersion());
	}

	public static void logEnable(String name, String version) {
		log(name + " v" + version + " is enabled.");
	}

	public static void logDisable(String name, String version) {
		log(name + " v" + version + " is disabled.");
	}

	public static void log(String text) {
		log.info("[LEP] " + text);
	}

	/** A message to one player. */
	public static void pm(Player player, String text) {
		player.sendMessage(text);
	}

	/** A message to every online player. */
	public static void global(String text) {
		Bukkit.getServer().broadcastMessage(text);
	}

	public static void noPerm(Player player, String command) {
		pm(player, "§cYou are not allowed to use /" + command + "!");
		log(player.getName() + " was denied access to /" + command + ".");
	}
}
