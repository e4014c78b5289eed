/*
 * Bukkit plugin whose day and night commands let a permitted player set the time of their current
 * world and announce it to everyone. Its message texts live in the config of a separate plugin
 * named Core, not in its own config. onEnable registers the defaults there first, and each command
 * reads them back through getNode when it runs. Console and other non-player senders only cause a
 * log entry.
 */
package enji.lep.time;

import enji.lep.Main;
import enji.lep.Msg;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Time extends JavaPlugin {
	
	/**
	 * Loads the Core defaults before logging, so the message nodes exist before any command can
	 * read them.
	 */
	public void onEnable() {
        loadConfiguration();
        PluginDescriptionFile pdfFile = getDescription();
        Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
    }
    
    public void onDisable() {
        PluginDescriptionFile pdfFile = getDescription();
        Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
    }
    
    /**
     * Registers each message default on Core's config, then copyDefaults plus saveConfig writes
     * any missing nodes to disk.
     */
    public void loadConfiguration() {
        addDefault( "msg.time.day.madeItDayBeforeColor", "§a" );
        addDefault( "msg.time.day.madeItDay", "made it day!" );
        addDefault( "msg.time.day.goodMorning", "§8Good Morning!" );
        
        addDefault( "msg.time.night.madeItNightBeforeColor", "§a" );
        addDefault( "msg.time.night.madeItNight", "made the moon rise!" );
        addDefault( "msg.time.night.goodNight", "§8Good Night!" );
        
        getServer().getPluginManager().getPlugin("Core").getConfig().options().copyDefaults( true );
        getServer().getPluginManager().getPlugin("Core").saveConfig();
    }
    
    /**
     * Looks up a message node in Core's in-memory config on every call rather than caching it.
     */
    private String getNode( String path ) {
        return getServer().getPluginManager().getPlugin("Core").getConfig().getString( path );
    }
    
    private void addDefault( String path, Object value ) {
        // The path is relative to the server's working directory.
        File configFile = new File( "plugins" + File.separator + "Core" + File.separator + "config.yml" );
        getServer().getPluginManager().getPlugin("Core").getConfig().addDefault( path, value );
        // Values are written explicitly only when the Core config file does not exist yet
        if ( !configFile.exists() ) {
            getServer().getPluginManager().getPlugin("Core").getConfig().set( path, value );
        }
    }
    
    /**
     * Matches the label the sender typed, ignoring case; returning true in every branch means
     * Bukkit never prints the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args) {
        if ( sender instanceof Player ) {
            Player player = (Player) sender;
            
            if ( command.equalsIgnoreCase( "day" ) ) {
                // Access needs any one of the specific node, the lep.all node or operator status.
                if ( !player.hasPermission("lep.time.day") && !player.hasPermission("lep.all") && !player.isOp() ) {
                    Main.noPerm( player, command );
                } else {
                    // Time is in ticks and changes only the sender's own world; the broadcast
                    // joins the colour node, name and text, e.g. §a + name + " made it day!".
                    player.getWorld().setTime( -500L );
                    Main.global( getNode( "msg.time.day.madeItDayBeforeColor" ) + player.getName() + " " + getNode( "msg.time.day.madeItDay" ) );
                    Main.pm( player, getNode( "msg.time.day.goodMorning" ) );
                }
            }

            if ( command.equalsIgnoreCase( "night" ) ) {
                if ( !player.hasPermission("lep.time.night") && !player.hasPermission("lep.all") && !player.isOp() ) {
                    Main.noPerm( player, command );
                } else {
                    // Sets a late-night tick value in the sender's world.
                    player.getWorld().setTime( 19500L );
                    Main.global( getNode( "msg.time.night.madeItNightBeforeColor" ) + player.getName() + " " + getNode( "msg.time.night.madeItNight" ) );
                    Main.pm( player, getNode( "msg.time.night.goodNight" ) );
                }
            }
        } else {
            Main.log( Msg.oig );
        }
        return true;
    }
    
}
