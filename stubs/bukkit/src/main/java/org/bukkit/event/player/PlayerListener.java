// Stand-in for Bukkit's old PlayerListener: a plug-in overrides the handlers it needs.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerJoin(PlayerJoinEvent event) {
	}

	public void onPlayerRespawn(PlayerRespawnEvent event) {
	}
}
