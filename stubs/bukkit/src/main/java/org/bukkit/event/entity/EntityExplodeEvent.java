// Stand-in for Bukkit's EntityExplodeEvent: an entity is about to blow up.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
	private final Entity entity;

	public EntityExplodeEvent(Entity entity) {
		super(Type.ENTITY_EXPLODE);
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
