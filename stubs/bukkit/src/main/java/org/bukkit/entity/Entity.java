// Stand-in for a Bukkit entity: a creature or a player with a place, health and fall distance.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final CreatureType type;
	private Location location;
	private int health = 20;
	private float fallDistance;
	private boolean dead;

	public Entity(Location location, CreatureType type) {
		this.location = location.clone();
		this.type = type;
	}

	/** The creature's type; null for a player. */
	public CreatureType getType() { return type; }
	public World getWorld() { return location.getWorld(); }
	public int getHealth() { return health; }
	public void setHealth(int health) { this.health = health; }
	public float getFallDistance() { return fallDistance; }
	public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }
	public boolean isDead() { return dead; }

	/** A copy: changing it moves nobody until teleport. */
	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	public void remove() {
		dead = true;
		getWorld().getEntities().remove(this);
	}

	public double distance(Location to) {
		return Math.sqrt(Math.pow(location.getX() - to.getX(), 2) + Math.pow(location.getY() - to.getY(), 2)
				+ Math.pow(location.getZ() - to.getZ(), 2));
	}
}
