/*
 * Bukkit plugin behind a "sunday" command that makes the player's world clear and daytime and then
 * announces it. Its message texts live in the config of the plugin named "Core". On enable,
 * defaults are registered there and saved, and each command reads them back by path.
 */
package enji.lep.misc;

import enji.lep.Main;
import enji.lep.Msg;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * for Sunday command
 */
public class Sunday extends JavaPlugin {

	public void onEnable(){
		this.loadConfiguration();
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
	}
	
	public void onDisable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
	}
	
	public void loadConfiguration(){
		this.addDefault("msg.sunday.sunnyDaytimeBeforeColor","§a");
		this.addDefault("msg.sunday.sunnyDaytime", "made it both sunny and daytime!");
		this.addDefault("msg.sunday.feelRays", "§8Feel the rays of the sun!");
		// With copyDefaults on, saveConfig writes registered defaults into Core's config file,
		// filling keys that are absent there.
		this.getServer().getPluginManager().getPlugin("Core").getConfig().options().copyDefaults(true);
		this.getServer().getPluginManager().getPlugin("Core").saveConfig();
	}
	
	private String getNode(String path){
		return this.getServer().getPluginManager().getPlugin("Core").getConfig().getString(path);
	}
	
	  private void addDefault(String path, String value)
	  {
	    File configFile = new File("plugins" + File.separator + "Core" + File.separator + "config.yml");
	    this.getServer().getPluginManager().getPlugin("Core").getConfig().addDefault(path, value);
	    // Values are also set directly only when Core's config file is not yet on disk, so
	    // existing entries are never overwritten.
	    if (!configFile.exists()) {
	    	this.getServer().getPluginManager().getPlugin("Core").getConfig().set(path, value);
	    }
	  }
	  
	  public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args)
	  {
	    if ((sender instanceof Player))
	    {
	      Player player = (Player)sender;
	      if (command.equalsIgnoreCase("sunday"))
	      {
	        // Any one of the two permission nodes, or operator status, is enough.
	        if ((player.hasPermission("lep.misc.sunday")) || (player.hasPermission("lep.all")) || (player.isOp()))
	        {
	          player.getWorld().setTime(-500L);
	          // Both the storm and thunder flags are cleared.
	          player.getWorld().setStorm(false);
	          player.getWorld().setThundering(false);
	          // The broadcast is the colour prefix, then the player's name, a space and the text.
	          Main.global(this.getNode("msg.sunday.sunnyDaytimeBeforeColor") + player.getName() + " " + this.getNode("msg.sunday.sunnyDaytime"));
	          Main.pm(player, this.getNode("msg.sunday.feelRays"));
	        }
	        else
	        {
	          Main.noPerm(player, command);
	        }
	      }
	    }
	    else
	    {
	      // Non-player senders such as the console get only a log entry.
	      Main.log(Msg.oig);
	    }
	    // Every path returns true, so Bukkit never shows the command's usage text.
	    return true;
	  }
}
