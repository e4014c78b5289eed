/*
 * Removes any creeper that explodes and cancels its blast, and cancels all damage whose cause is
 * an entity explosion.
 */
package enji.lep.misc;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;

/**
 * NoCreep entity listener
 */
public class NoCreepEntityListener extends EntityListener {
    private final NoCreep plugin;

    public NoCreepEntityListener(final NoCreep instance) {
        plugin = instance;
    }

    @Override
    public void onEntityExplode(EntityExplodeEvent e) {
        Entity entity = e.getEntity();
        if (entity instanceof Creeper) {
            Creeper creeper = (Creeper) entity;
            creeper.isDead();
            creeper.remove();
            // Cancelling stops the blast itself, while the removal above takes the creeper out of
            // the world.
            e.setCancelled(true);
        }
    }

    @Override
    public void onEntityDamage(EntityDamageEvent e) {
        // The damage source is not checked, so explosion damage from any entity is cancelled, not
        // only from creepers.
        if(e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
            e.setCancelled(true);
        }
    }
}
