/*
 * Plugin entry point that connects the sethome and home commands to Data and keeps its message
 * texts in the config of a separate plugin named Core. On enable it registers the player listener
 * for join and respawn events, creates the homes directory that Data writes into, and seeds the
 * message defaults. onCommand then handles both commands and reads those messages back through
 * getNode. The Core plugin must already be loaded, because every config access looks it up by
 * name.
 */
package enji.lep.home;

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

public class Home extends JavaPlugin {
        /**
         * Created with the field, before onEnable, which then registers it for two event types.
         */
        HomePlayerListener playerListener = new HomePlayerListener(this);

        public void onEnable() {
                loadConfiguration();
                PluginManager pm = getServer().getPluginManager();
                pm.registerEvent(Event.Type.PLAYER_JOIN, this.playerListener, Event.Priority.Normal, this);
                pm.registerEvent(Event.Type.PLAYER_RESPAWN, this.playerListener, Event.Priority.High, this);
                // Data builds its paths under homes/ relative to the working directory, so this
                // directory must exist before any home can be written.
                if (!new File("homes").exists()) {
                        new File("homes").mkdir();
                }
                PluginDescriptionFile pdfFile = this.getDescription();
                Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
        }

        public void onDisable() {
                PluginDescriptionFile pdfFile = this.getDescription();
                Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
        }

        public void loadConfiguration() {
                addDefault("msg.home.welcomeHome", "§8Welcome home!");
                addDefault("msg.home.setHome", "§8You've set your home at§7");
                addDefault("msg.home.separateCoord", "§8,§7");
                // copyDefaults makes the defaults added above part of what is saved, so saveConfig
                // writes any missing message keys into Core's config.yml.
                getServer().getPluginManager().getPlugin("Core").getConfig().options().copyDefaults(true);
                getServer().getPluginManager().getPlugin("Core").saveConfig();
        }

        private String getNode(String path) {
                return getServer().getPluginManager().getPlugin("Core").getConfig().getString(path);
        }
        /**
         * Registers the value as a default and, only when Core's config.yml does not exist yet,
         * also sets it directly so a fresh file receives it.
         */
        private void addDefault(String path, String value) {
                File configFile = new File("plugins"+File.separator+"Core"+File.separator+"config.yml");
                getServer().getPluginManager().getPlugin("Core").getConfig().addDefault(path,value);
                if (!configFile.exists()) {
                        getServer().getPluginManager().getPlugin("Core").getConfig().set(path,value);
                }
        }

        public boolean onCommand(CommandSender sender, Command cmd,String command, String[] args) {
                if (sender instanceof Player) {
                        Player player = (Player) sender;
                        // Compares the label the command was typed with, not cmd's name. Both
                        // branches grant access through their own permission, through lep.all, or
                        // through operator status.
                        if (command.equalsIgnoreCase("sethome")) {
                                if (!player.hasPermission("lep.home.set") && !player.hasPermission("lep.all") && !player.isOp()) {
                                        Main.noPerm(player,command);
                                } else {
                                        Location loc = player.getLocation();
                                        Data.setHome(player);
                                        // Coordinates are rounded for display. For example, 10.6,
                                        // 64.0 and -3.2 give X11, Y64 and Z-3, joined by the
                                        // separator message and a space.
                                        Main.pm(player,getNode("msg.home.setHome")+" "+"X"+Math.round(loc.getX())+getNode("msg.home.separateCoord")+" "+"Y"+Math.round(loc.getY())+getNode("msg.home.separateCoord")+" "+"Z"+Math.round(loc.getZ()));
                                        Main.pm(player,getNode("msg.home.welcomeHome"));
                                }
                        }
                        if (command.equalsIgnoreCase("home")) {
                                if (!player.hasPermission("lep.home.go") && !player.hasPermission("lep.all") && !player.isOp()) {
                                        Main.noPerm(player,command);
                                } else {
                                        // Without a saved home, getHome returns the current
                                        // location, so the player is teleported in place and still
                                        // greeted.
                                        player.teleport(Data.getHome(player));
                                        Main.pm(player,getNode("msg.home.welcomeHome"));
                                }
                        }
                } else {
                        Main.log(Msg.oig);
                }
                // Returning true means the server never prints the command's usage text, even for
                // console senders.
                return true;
        }
}
