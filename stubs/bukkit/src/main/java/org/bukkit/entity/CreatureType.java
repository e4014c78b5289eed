// Stand-in for Bukkit's CreatureType: the mobs that can be spawned.
package org.bukkit.entity;

public enum CreatureType {
	BLAZE, CAVE_SPIDER, CHICKEN, COW, CREEPER, ENDER_DRAGON, ENDERMAN, GHAST, GIANT, MUSHROOM_COW, PIG, PIG_ZOMBIE, SHEEP,
	SILVERFISH, SKELETON, SLIME, SPIDER, SQUID, VILLAGER, WOLF, ZOMBIE
}
