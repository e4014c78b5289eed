// Stand-in for Bukkit's visual effects; nothing is drawn.
package org.bukkit;

public enum Effect {
	SMOKE, EXTINGUISH
}
