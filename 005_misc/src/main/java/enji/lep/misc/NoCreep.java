/*
 * Sends entity explode and entity damage events, both at normal priority, to one listener built
 * with this plugin. It also logs the plugin's name and version through Core's Main when enabled
 * and disabled.
 */
package enji.lep.misc;

import enji.lep.Main;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Creepers don't blow up: their explosions and the damage from explosions are cancelled.
 */
public class NoCreep extends JavaPlugin {
    /**
     * One listener object serves both registered event types.
     */
    private final NoCreepEntityListener entityListener = new NoCreepEntityListener(this);

    @Override
    public void onEnable() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvent(Event.Type.ENTITY_EXPLODE, entityListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.ENTITY_DAMAGE, entityListener, Event.Priority.Normal, this);
        PluginDescriptionFile pdfFile = this.getDescription();
        Main.logEnable(pdfFile.getName(), pdfFile.getVersion());
    }

    @Override
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        Main.logDisable(pdfFile.getName(), pdfFile.getVersion());
    }
}
