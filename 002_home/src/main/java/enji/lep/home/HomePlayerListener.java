/*
 * Sends players who respawn to their saved home for the world they are in when the event fires,
 * and leaves the server's respawn point when none is saved.
 */
package enji.lep.home;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class HomePlayerListener extends PlayerListener {
        public Home plugin;

        public HomePlayerListener(Home plugin) {
                this.plugin = plugin;
        }

        public void onPlayerRespawn(PlayerRespawnEvent event) {
                Player player = event.getPlayer();
                if(Data.homeSet(player)) {
                        event.setRespawnLocation(Data.getHome(player));
                }
        }
}
