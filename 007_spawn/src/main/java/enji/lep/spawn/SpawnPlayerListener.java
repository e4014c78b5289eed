/*
 * Applies the stored spawn to players. On respawn it is used only if the world has a spawn file.
 * On join the player is always teleported, and a missing file leaves them at their current
 * location.
 */
package enji.lep.spawn;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class SpawnPlayerListener extends PlayerListener
{
	public Spawn plugin;
	
	public SpawnPlayerListener(Spawn plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public void onPlayerRespawn(PlayerRespawnEvent event)
	{
		Player player = event.getPlayer();
		if(Data.spawnSet(player))
		{
			event.setRespawnLocation(Data.getSpawn(player));
		}
	}
	
	@Override
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		event.getPlayer().teleport(Data.getSpawn(player));
	}
}
