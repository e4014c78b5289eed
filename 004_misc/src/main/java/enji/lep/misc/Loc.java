/*
 * Answers the "pos" command by telling a player their rounded coordinates and a compass direction
 * taken from their yaw. On enable it registers message defaults in the config of the plugin named
 * "Core", and getNode reads every message text back from that config, so the texts live in Core's
 * config.yml. Commands sent by non-players are only logged.
 */
package enji.lep.misc;

import enji.lep.Main;
import enji.lep.Msg;
import enji.lep.njt;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Loc extends JavaPlugin {
	public void onEnable() {
		loadConfiguration();
		
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
	}
	
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
	}
	

	/**
	 * Registers each default, then copyDefaults(true) fills any keys missing from Core's config
	 * from those defaults, and saveConfig writes the result to disk.
	 */
	public void loadConfiguration() {

		/*
		 * default: Location
		 */
		addDefault("msg.location.located", "§8You are located at§7");
		addDefault("msg.location.facing", "§8You are facing§7");
		addDefault("msg.location.separator", "§8,§7");

		/*
		 * default: direction
		 */
		addDefault("msg.location.direction.north", "North");
		addDefault("msg.location.direction.northwest", "Northwest");
		addDefault("msg.location.direction.northeast", "Northeast");
		addDefault("msg.location.direction.south", "South");
		addDefault("msg.location.direction.southwest", "Southwest");
		addDefault("msg.location.direction.southeast", "Southeast");
		addDefault("msg.location.direction.east", "East");
		addDefault("msg.location.direction.west", "West");

		this.getServer().getPluginManager().getPlugin("Core").getConfig().options().copyDefaults(true);
		this.getServer().getPluginManager().getPlugin("Core").saveConfig();
	}

	private String getNode(String path) {
		return this.getServer().getPluginManager().getPlugin("Core").getConfig().getString(path);
	}

	/**
	 * The default is always added in memory; it is also set as an explicit value only while Core's
	 * config.yml does not exist yet. Because saveConfig runs after all these calls, every call on
	 * a first run sees the file as missing.
	 */
	private void addDefault(String path, String value) {
		File configFile = new File("plugins" + File.separator + "Core" + File.separator + "config.yml");

		// Add default in RAM
		this.getServer().getPluginManager().getPlugin("Core").getConfig().addDefault(path, value);

		// If file doesn't exist yet, add default to config
		if (!configFile.exists()) {
			this.getServer().getPluginManager().getPlugin("Core").getConfig().set(path, value);
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (command.equalsIgnoreCase("pos")) {
				// Any one of the two permission nodes or operator status is enough.
				if (player.hasPermission("lep.loc.get") || player.hasPermission("lep.all") || player.isOp()) {
					// Math.round gives the nearest whole number, e.g. X 12.6 becomes 13 and -0.5
					// becomes 0.
					Location loc = player.getLocation();
					String direction = getDirection(player);

					// Send coordinates
					njt.send(
							player,
							getNode("msg.location.located") + " X" + Math.round(loc.getX()) + getNode("msg.location.separator") + " Y"
									+ Math.round(loc.getY()) + getNode("msg.location.separator") + " Z" + Math.round(loc.getZ()));

					// Send direction facing
					njt.send(player, getNode("msg.location.facing") + " " + direction);
				} else {
					Main.noPerm(player, command);
				}
			}
		} else {
			njt.log(Msg.oig);
		}
		// Returning true for every sender keeps Bukkit from showing the command's usage text.
		return true;
	}

	/**
	 * Splits yaw into 45-degree sectors centred on multiples of 45, each listed once in 0..360 and
	 * once in the mirrored -360..0 range, e.g. 90 is east and -90 is west.
	 */
	private String getDirection(Player player) {
		float yaw = player.getLocation().getYaw();

		// Yaw 45 and -315 point the same way, so both give northeast.
		if ((yaw >= 22.5 && yaw < 67.5) || (yaw <= -292.5 && yaw > -337.5)) {
			return getNode("msg.location.direction.northeast");
		} else if ((yaw >= 67.5 && yaw < 112.5) || (yaw <= -247.5 && yaw > -292.5)) {
			return getNode("msg.location.direction.east");
		} else if ((yaw >= 112.5 && yaw < 157.5) || (yaw <= -202.5 && yaw > -247.5)) {
			return getNode("msg.location.direction.southeast");
		} else if ((yaw >= 157.5 && yaw < 202.5) || (yaw <= -157.5 && yaw > -202.5)) {
			return getNode("msg.location.direction.south");
		} else if ((yaw >= 202.5 && yaw < 247.5) || (yaw <= -112.5 && yaw > -157.5)) {
			return getNode("msg.location.direction.southwest");
		} else if ((yaw >= 247.5 && yaw < 292.5) || (yaw <= -67.5 && yaw > -112.5)) {
			return getNode("msg.location.direction.west");
		} else if ((yaw >= 292.5 && yaw < 337.5) || (yaw <= -22.5 && yaw > -67.5)) {
			return getNode("msg.location.direction.northwest");
		} else if ((yaw >= 337.5) || (yaw < 22.5) || (yaw <= -337.5) || (yaw > -22.5)) {
			return getNode("msg.location.direction.north");
		}
		return null;
	}
}
