/*
 * Bukkit plugin that stores and uses a per-world spawn point. On enable it registers its message
 * defaults in the config of the plugin named "Core" and hooks SpawnPlayerListener into join and
 * respawn events. The setspawn and spawn commands check permissions, then call Data to save or
 * read the spawn. Every message text is read from Core's config, so a plugin named Core must be
 * loaded.
 */
package enji.lep.spawn;

import enji.lep.Main;
import enji.lep.Msg;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Spawn extends JavaPlugin
{
	SpawnPlayerListener playerListener = new SpawnPlayerListener(this);
	
	@Override
	public void onEnable()
	{
		loadConfiguration();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_RESPAWN, playerListener, Event.Priority.Normal, this);
		
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
	}
	
	@Override
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
	}

	public void loadConfiguration()
	{
		/* loading config */
		
		/*
		* addDefault adds default values, but does not overwrite what is already set in config
		* so, any config entry may be modified and updated without regard of current state
		*/
		
		addDefault("msg.spawn.setNewSpawnBeforeColor", "§a");
		addDefault("msg.spawn.setNewSpawn"           , "just set a new spawn at§e");
		addDefault("msg.spawn.snsSeparator"          , "§a,§e");
		addDefault("msg.spawn.youSetSpawn"           , "§8You set the new spawn at§7");
		addDefault("msg.spawn.ynsSeparator"          , "§8,§7");
		addDefault("msg.spawn.nowAtSpawn"            , "§8You are now at spawn.");
				
		// With copyDefaults(true), saveConfig writes any default that is missing from an existing
		// file and leaves entries that are already set unchanged.
		getServer().getPluginManager().getPlugin("Core").getConfig().options().copyDefaults(true);
		getServer().getPluginManager().getPlugin("Core").saveConfig();
	}
	
	private String getNode(String path)
	{
		// A missing path yields null, which string concatenation prints as "null".
		return getServer().getPluginManager().getPlugin("Core").getConfig().getString(path);
	}
	
	private void addDefault(String path, String value)
	{
		// The path is relative to the server's working directory.
		File configFile = new File("plugins"+File.separator+"Core"+File.separator+"config.yml");
		getServer().getPluginManager().getPlugin("Core").getConfig().addDefault(path, value);
		// When there is no config file yet, the value is also set explicitly, so it is present
		// before the first save.
		if(!configFile.exists())
		{
			getServer().getPluginManager().getPlugin("Core").getConfig().set(path, value);
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args)
	{
		if((sender instanceof Player))
		{
			Player player = (Player)sender;
			if(command.equalsIgnoreCase("setspawn"))
			{
				// Either permission, or operator status, is enough.
				if(!player.hasPermission("lep.spawn.set") && !player.hasPermission("lep.all") && !player.isOp())
				{
					Main.noPerm(player, command);
				}
				else
				{
					// This is the same position that Data.setSpawn saves, so the announced
					// coordinates match the stored ones.
					Location loc = player.getLocation();
					Data.setSpawn(player); //setting spawn data
					// Coordinates are rounded for display only. For example, 100.6, 64.0, -20.4
					// becomes "X101§a,§e Y64§a,§e Z-20".
					Main.global(getNode("msg.spawn.setNewSpawnBeforeColor")+player.getName()+" "+getNode("msg.spawn.setNewSpawn")+" X"+Math.round(loc.getX())+getNode("msg.spawn.snsSeparator")+" Y"+Math.round(loc.getY())+getNode("msg.spawn.snsSeparator")+" Z"+Math.round(loc.getZ())); //global
					Main.pm(player, getNode("msg.spawn.youSetSpawn")+" X"+Math.round(loc.getX())+getNode("msg.spawn.ynsSeparator")+" Y"+Math.round(loc.getY())+getNode("msg.spawn.ynsSeparator")+" Z"+Math.round(loc.getZ())); //player message
				}
			}
			if(command.equalsIgnoreCase("spawn"))
			{
				if(!player.hasPermission("lep.spawn.go") && !player.hasPermission("lep.all") && !player.isOp())
				{
					Main.noPerm(player, command);
				}
				else
				{
					// If no spawn was set for this world, getSpawn returns the player's current
					// location, so the player stays in place.
					player.teleport(Data.getSpawn(player));
					Main.pm(player, getNode("msg.spawn.nowAtSpawn"));
				}
			}
		}
		else { Main.log(Msg.oig); }
		// Returning true tells Bukkit not to print the command's usage text, even for non-player
		// senders.
		return true;
	}
	
}
