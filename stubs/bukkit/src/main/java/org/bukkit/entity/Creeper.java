// Stand-in for Bukkit's Creeper.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends Entity {
	public Creeper(Location location) {
		super(location, CreatureType.CREEPER);
	}
}
