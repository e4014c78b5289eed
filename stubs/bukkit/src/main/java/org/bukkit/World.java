// Stand-in for a Bukkit world: flat ground of stone below y 64, the blocks that code sets, time,
// weather and the players and creatures in it. Not the game.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;

public class World {
	private final String name;
	private final Map<String, Integer> blocks = new HashMap<String, Integer>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private long time;
	private boolean storm, thundering;

	public World(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public long getTime() { return time; }
	public boolean hasStorm() { return storm; }
	public boolean isThundering() { return thundering; }
	public void setStorm(boolean storm) { this.storm = storm; }
	public void setThundering(boolean thundering) { this.thundering = thundering; }

	/** A day has 24000 ticks, so the time wraps: -500 gives 23500. */
	public void setTime(long time) {
		this.time = Math.floorMod(time, 24000L);
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public int getBlockTypeIdAt(int x, int y, int z) {
		Integer id = blocks.get(x + ":" + y + ":" + z);
		if (id != null)
			return id;
		return y >= 0 && y < 64 ? Material.STONE.getId() : Material.AIR.getId();
	}

	public void setBlockTypeIdAt(int x, int y, int z, int id) {
		blocks.put(x + ":" + y + ":" + z, id);
	}

	/** The players and creatures in this world. */
	public List<Entity> getEntities() {
		return entities;
	}

	public Entity spawnCreature(Location location, CreatureType type) {
		Entity creature = type == CreatureType.CREEPER ? new Creeper(location) : new Entity(location, type);
		entities.add(creature);
		return creature;
	}

	/**
	 * Every player and creature within twice the power takes that much damage, unless a listener
	 * cancels its EntityDamageEvent. A power of 0 or less does nothing, as in the game.
	 */
	public boolean createExplosion(Location location, float power) {
		if (power <= 0)
			return false;
		for (Entity entity : new ArrayList<Entity>(entities)) {
			if (entity.distance(location) > 2 * power)
				continue;
			EntityDamageEvent event = new EntityDamageEvent(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION, (int) power);
			Bukkit.getServer().getPluginManager().callEvent(event);
			if (!event.isCancelled())
				entity.setHealth(entity.getHealth() - event.getDamage());
		}
		return true;
	}
}
