/*
 * Handles the player teleport commands tp, tphere, j/jumpto, up and down, taking its message texts
 * and jump range from the config of the plugin named Core. onEnable fills those Core config keys
 * with defaults and saves them before any command runs. At command time the getStringNode and
 * getIntNode helpers read the keys back. onCommand dispatches on the typed label, checks a
 * per-command permission (or lep.all, or op), works out a destination Location, and teleports a
 * player there with smoke and extinguish effects. Non-player senders only produce a log line.
 */
package enji.lep.teleport;

import enji.lep.Main;
import enji.lep.Msg;
import enji.lep.njt;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class TP extends JavaPlugin {
    public void onEnable(){
        loadConfiguration();
        PluginDescriptionFile pdfFile = this.getDescription();
        Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
    }
    public void onDisable(){
        PluginDescriptionFile pdfFile = this.getDescription();
        Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
    }
    /**
     * Registers one default per message and option, then has Core copy defaults into its live
     * config and write config.yml, so keys absent from an existing file are added on save. The two
     * Core calls must come after every addNode call, or later keys would not be written.
     */
    public void loadConfiguration(){
        this.addNode("msg.teleport.teleportedTo", "\u00a78You teleported to\u00a77") ;
        this.addNode("msg.teleport.youTeleported", "\u00a78You teleported\u00a77");
        this.addNode("msg.teleport.toYou", "\u00a78to you.");
        this.addNode("msg.teleport.teleportedYou", "\u00a7aYou hot teleported here by\u00a7e");
        this.addNode("msg.teleport.blockFarAway", "\u00a7cThat block is too far away!");
        this.addNode("msg.teleport.noEmptyRoomOver", "\u00a7cThere is no empty room above you!");
        this.addNode("msg.teleport.noEmptyRoomUnder", "\u00a7cThere is no empty room beneath you!");
        
        this.addNode("options.teleport.jumptoMaxDistance", 100);
        
        getServer().getPluginManager().getPlugin("Core").getConfig().options().copyDefaults(true);
        getServer().getPluginManager().getPlugin("Core").saveConfig();
    }
    /**
     * Reads Core's config afresh on each call, so in-memory changes to that config show up without
     * reloading this plugin.
     */
    private String getStringNode(String path){
        return getServer().getPluginManager().getPlugin("Core").getConfig().getString(path);
    }
    private int getIntNode(String path){
        return getServer().getPluginManager().getPlugin("Core").getConfig().getInt(path);
    }
    /**
     * The value is always registered as a default. Only when Core's config.yml is not yet on disk
     * is it also set as a real value, so an existing file keeps edited values while a fresh
     * install gets the full set. The path is relative to the server's working directory.
     */
    private void addNode(String path, Object value) {
        File configFile = new File("plugins" + File.separator + "Core" + File.separator + "config.yml");
        getServer().getPluginManager().getPlugin("Core").getConfig().addDefault(path, value);
        if (!configFile.exists()) {
           getServer().getPluginManager().getPlugin("Core").getConfig().set(path, value);
        }
    }
    @Override
    public boolean onCommand(final CommandSender sender, Command cmd, String command, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if (command.equalsIgnoreCase("tp")){
               // Each permission check lets through holders of the specific node, holders of
               // lep.all, or operators; refusals go to Main.noPerm.
               if (!player.hasPermission("lep.teleport.tp") && !player.hasPermission("lep.all") && !player.isOp()){ Main.noPerm(player, command); return false;}
               // With no argument, tp acts like jumpto, but only for senders who also pass the
               // jumpto check; the body repeats the j branch below.
               if (args.length == 0 && (player.hasPermission("lep.teleport.jumpto") || player.hasPermission("lep.all") || player.isOp())){
                   World w = player.getWorld();
                   final int max = this.getIntNode("options.teleport.jumptoMaxDistance");
                   

                   Block b;
                   // Passing null makes only air transparent, so the ray stops at the first
                   // non-air block within max blocks; any exception from the lookup is reported as
                   // out of range.
                   try {b = player.getTargetBlock(null, max);} catch (Exception ex) {njt.send(player, "\u00a7cThat block is too far away!"); return false;}
                   
                   // Starting from the player's own Location keeps world, yaw and pitch; only X, Z
                   // and Y are replaced, and X and Z become the block's corner coordinates.
                   Location toGo = player.getLocation();

                   toGo.setX(b.getX());
                   toGo.setZ(b.getZ());

                   // Climbs from the target block itself to the first block id 0 in that column,
                   // so hitting a wall at y=70 with 71 and 72 solid and 73 air lands the player at
                   // y=73.
                   int y = b.getY(); while (w.getBlockTypeIdAt(b.getX(), y, b.getZ()) != 0){y++;} 
                   toGo.setY(y);

                   player.playEffect(toGo, Effect.SMOKE, 50);
                   player.playEffect(toGo, Effect.EXTINGUISH, 50);

                   player.teleport(toGo);
               }
               // Also runs after the jump above. It answers Msg.eww to more than one argument, and
               // to a bare tp from a player lacking jumpto. For example tp a b fails here, while a
               // bare tp by a player who has jumpto passes because both halves are false.
               if (!(args.length == 1 || args.length == 0) || (args.length == 0 && (!player.hasPermission("lep.teleport.jumpto") && !player.hasPermission("lep.all") && !player.isOp()))){ njt.send(player, Msg.eww); return false; }
               if (args.length == 1){
                   
                   Player player2 = Bukkit.getServer().getPlayer(args[0]);
                   
                   // An unmatched name gives null, answered with Msg.cc, the name and Msg.ino.
                   if (player2 == null){ njt.send(player, Msg.cc + args[0] + Msg.ino); return false; }
                   Location toGo = player2.getLocation();
                   
                   // Unlike the jump, the teleport comes before the effects; both use the target's
                   // position captured just before.
                   player.teleport(toGo);
                   
                   player.playEffect(toGo, Effect.SMOKE, 50);
                   player.playEffect(toGo, Effect.EXTINGUISH, 50);
                   
                   njt.send(player, getStringNode("msg.teleport.teleportedTo") + " " + player2.getName());
               }
            }   
            // Moves the named player to the sender's current Location, the reverse of tp with a
            // name, and tells both players.
            if (command.equalsIgnoreCase("tphere")){
               if (!player.hasPermission("lep.teleport.tphere") && !player.hasPermission("lep.all") && !player.isOp()){ Main.noPerm(player, command); return false; }
               if (!(args.length == 1)){ njt.send(player, Msg.eww); return false; }
               if (args.length == 1){
                   Player player2 = Bukkit.getServer().getPlayer(args[0]);
                   
                   if (player2 == null){ njt.send(player, Msg.cc + args[0] + Msg.ino); return false; }
                   
                   Location toGo = player.getLocation();
                   
                   player2.teleport(toGo);
                   
                   player2.playEffect(toGo, Effect.SMOKE, 50);
                   player2.playEffect(toGo, Effect.EXTINGUISH, 50);
                   
                   njt.send(player, getStringNode("msg.teleport.youTeleported") + " " + player2.getName() + " " + getStringNode("msg.teleport.toYou"));
                   njt.send(player2, getStringNode("msg.teleport.teleportedYou") + " " + player.getName() + ".");
               }

            }   
            // The same jump as a bare tp, also reachable by the short label j; the range is read
            // from options.teleport.jumptoMaxDistance on every call.
            if (command.equalsIgnoreCase("j") || command.equalsIgnoreCase("jumpto")){
               if (!player.hasPermission("lep.teleport.jumpto") && !player.hasPermission("lep.all") && !player.isOp()){ Main.noPerm(player, command); return false;}
               World w = player.getWorld();
               final int max = this.getIntNode("options.teleport.jumptoMaxDistance");

               Block b;
               try {b = player.getTargetBlock(null, max);} catch (Exception ex) {njt.send(player, "\u00a7cThat block is too far away!"); return false;}
               
               Location toGo = player.getLocation();

               toGo.setX(b.getX());
               toGo.setZ(b.getZ());

               int y = b.getY(); while (w.getBlockTypeIdAt(b.getX(), y, b.getZ()) != 0){y++;} 
               toGo.setY(y);

               player.playEffect(toGo, Effect.SMOKE, 50);
               player.playEffect(toGo, Effect.EXTINGUISH, 50);

               player.teleport(toGo);
            }
            if (command.equalsIgnoreCase("up")){
                if (!player.hasPermission("lep.teleport.up") && !player.hasPermission("lep.all") && !player.isOp()){ Main.noPerm(player, command); return false;}
                // The catch covers both the search's own IllegalStateException and any failure in
                // teleport or the effects, all reported as no room above.
                try {
                    World w = player.getWorld();
                    Location toGo = player.getLocation();
                    
                    // Climbs the player's column to the first two air blocks over a solid one above
                    // the player. For example, y=64 with 66 and 67 solid and 68 air gives y=68. Over
                    // the top of the world (128) there is no room.
                    int x = (int) Math.floor(toGo.getX()), z = (int) Math.floor(toGo.getZ());
                    int y = (int) toGo.getY() + 1; while (w.getBlockTypeIdAt(x, y - 1, z) == 0 || w.getBlockTypeIdAt(x, y, z) != 0 || w.getBlockTypeIdAt(x, y + 1, z) != 0){if (++y > 128) throw new IllegalStateException("No room over");} 
                    // Only Y is set to a whole block level; X and Z keep the player's fractional
                    // position, so the player stays in the same column.
                    toGo.setY(y);
                    player.teleport(toGo);
                    player.playEffect(toGo, Effect.SMOKE, 50);
                    player.playEffect(toGo, Effect.EXTINGUISH, 50); 
                } catch (Exception ex) { njt.send(player, getStringNode("msg.teleport.noEmptyRoomOver")); return false;}
                                    
            }
            if (command.equalsIgnoreCase("down")){
                if (!player.hasPermission("lep.teleport.down") && !player.hasPermission("lep.all") && !player.isOp()){ Main.noPerm(player, command); return false;}
                // The catch sends noEmptyRoomUnder for the search giving up and for any other
                // failure in the block.
                try {
                    World w = player.getWorld();
                    Location toGo = player.getLocation();
                    
                    // This mirrors up but goes down, from under the block the player stands on.
                    // For example, y=64 over stone with 50 and 51 air gives y=50.
                    int x = (int) Math.floor(toGo.getX()), z = (int) Math.floor(toGo.getZ());
                    // The search gives up once y would fall below 1.
                    int y = (int) toGo.getY() - 2; while (w.getBlockTypeIdAt(x, y - 1, z) == 0 || w.getBlockTypeIdAt(x, y, z) != 0 || w.getBlockTypeIdAt(x, y + 1, z) != 0){if (--y < 1) throw new IllegalStateException("No room under");} 
                    toGo.setY(y);
                    player.teleport(toGo);
                    player.playEffect(toGo, Effect.SMOKE, 50);
                    player.playEffect(toGo, Effect.EXTINGUISH, 50);
                } catch (Exception ex) { njt.send(player, getStringNode("msg.teleport.noEmptyRoomUnder")); return false;}
                
                                 
            }
        } else {njt.log(Msg.oig);}
        // Reached by every successful branch, by labels no branch matches, and after logging for
        // non-player senders.
        return true;
    }
}
