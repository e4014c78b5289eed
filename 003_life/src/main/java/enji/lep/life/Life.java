/*
 * Registers the heal and kill message texts as defaults in the Core plugin's config when enabled,
 * then handles the heal and kill commands for players. Message text is read back from Core's
 * config at send time through getNode. Each command accepts its own permission node, lep.all or
 * op, and acts on either the named online player or the sender.
 */
package enji.lep.life;

import enji.lep.Main;
import enji.lep.Msg;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Life extends JavaPlugin
{
	public void onEnable()
	{
		loadConfiguration();
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
	}
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
	}
	public void loadConfiguration()
	{
		// HEALTH MANAGER
		addDefault("msg.life.heal.youHealed", "§8You healed§7");
		addDefault("msg.life.heal.healedYou", "§ahealed you!");
		addDefault("msg.life.heal.healed", "§aYou are strong once again!");
		// KILL MANAGER
		addDefault("msg.life.kill.youMurdered", "§8You murdered§7");
		addDefault("msg.life.kill.murderedYou", "§cmurdered you!");
		addDefault("msg.life.kill.killed", "§8You committed suicide!");
		
		// This must follow the addDefault calls: copyDefaults then saveConfig writes each
		// registered default into Core's config file.
		getServer().getPluginManager().getPlugin("Core").getConfig().options().copyDefaults(true);
		getServer().getPluginManager().getPlugin("Core").saveConfig();
	}
	private String getNode(String path)
	{
		// Paths registered through addDefault fall back to their default value when missing from
		// the file.
		return getServer().getPluginManager().getPlugin("Core").getConfig().getString(path);
	}
	private void addDefault(String path, String value)
	{
		// The set only runs when Core's config file does not exist yet, so a first run gets the
		// values in memory while an existing file keeps its own text.
		File configFile = new File("plugins"+File.separator+"Core"+File.separator+"config.yml");
		getServer().getPluginManager().getPlugin("Core").getConfig().addDefault(path, value);
		if(!configFile.exists()){getServer().getPluginManager().getPlugin("Core").getConfig().set(path, value);}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args)
	{
		if(sender instanceof Player)
		{
			Player pl = (Player) sender;
			// HEALTH MANAGER ####################################################
			if(command.equalsIgnoreCase("heal"))
			{
				if((pl.hasPermission("lep.life.heal")) || (pl.hasPermission("lep.all")) || (pl.isOp()))
				{
					// Exactly one argument targets another player; zero, two or more arguments
					// heal the sender.
					if(args.length == 1)
					{
						Player player = Bukkit.getServer().getPlayer(args[0]);
						if(player == null)
						{
							Main.pm(pl, Msg.cc + args[0] + Msg.ino);
							// Returning false makes Bukkit show the command's usage text after the
							// not-found message.
							return false;
						}
						// 20 is full health and a full food bar on the vanilla scale, and zero
						// fire ticks stops burning.
						player.setHealth(20);
						player.setFoodLevel(20);
						player.setFireTicks(0);
						Main.pm(pl, getNode("msg.life.heal.youHealed") + " " + player.getName());
						Main.pm(player, Msg.ce + pl.getName() + " " + getNode("msg.life.heal.healedYou"));
					}
					else
					{
						pl.setHealth(20);
						pl.setFoodLevel(20);
						pl.setFireTicks(0);
						Main.pm(pl, getNode("msg.life.heal.healed"));
					}
				}
				else
				{
					Main.noPerm(pl, command);
				}
			}
			// KILL MANAGER ######################################################
			if(command.equalsIgnoreCase("kill"))
			{
				// The argument count is checked before permission because killing another player
				// needs lep.life.kill.other, while killing yourself needs lep.life.kill.
				if(args.length == 1)
				{
					if((pl.hasPermission("lep.life.kill.other")) || (pl.hasPermission("lep.all")) || (pl.isOp()))
					{
						Player player = Bukkit.getServer().getPlayer(args[0]);
						if(player == null)
						{
							Main.pm(pl, Msg.cc + args[0] + Msg.ino);
							return false;
						}
						// Health is not changed here; a fall distance of 50 lets the game's fall
						// damage do the killing when the player lands.
						player.setFallDistance(50);
						Main.pm(pl, getNode("msg.life.kill.youMurdered") + " " + player.getName());
						Main.pm(player, Msg.cc + pl.getName() + " " + getNode("msg.life.kill.murderedYou"));
					}
					else
					{
						Main.noPerm(pl, command);
					}
				}
				else
				{
					if((pl.hasPermission("lep.life.kill")) || (pl.hasPermission("lep.all")) || (pl.isOp()))
					{
						pl.setFallDistance(50);
						pl.sendMessage(getNode("msg.life.kill.killed"));
					}
					else
					{
						Main.noPerm(pl, command);
					}
				}
			}
		}
		else
		{
			// Non-player senders such as the console only produce a log entry, and true is still
			// returned so no usage text appears.
			Main.log(Msg.oig);
		}
		return true;
	}
}
