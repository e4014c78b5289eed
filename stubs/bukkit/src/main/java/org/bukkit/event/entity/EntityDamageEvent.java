// Stand-in for Bukkit's EntityDamageEvent: an entity is about to lose health.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public enum DamageCause {
		ENTITY_EXPLOSION
	}

	private final DamageCause cause;
	private final int damage;

	public EntityDamageEvent(DamageCause cause, int damage) {
		super(Type.ENTITY_DAMAGE);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() { return cause; }
	public int getDamage() { return damage; }
}
