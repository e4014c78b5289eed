// Stand-in for Bukkit's old event API: an event of one type that listeners may cancel.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		PLAYER_JOIN, PLAYER_RESPAWN, ENTITY_EXPLODE, ENTITY_DAMAGE
	}

	/** Listeners run from Lowest to Monitor, so a later one has the last word. */
	public enum Priority {
		Lowest, Low, Normal, High, Highest, Monitor
	}

	private final Type type;
	private boolean cancelled;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() { return type; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
