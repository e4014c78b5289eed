// Stand-in for Bukkit's old EntityListener: a plug-in overrides the handlers it needs.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
	public void onEntityExplode(EntityExplodeEvent event) {
	}

	public void onEntityDamage(EntityDamageEvent event) {
	}
}
