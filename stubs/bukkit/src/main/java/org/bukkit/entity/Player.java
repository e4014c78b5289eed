// Stand-in for a Bukkit player: name, op, permission nodes, messages (kept and printed), food,
// fire, inventory and line of sight. Not a game client.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private int foodLevel = 20, fireTicks;

	public Player(String name, Location location) {
		super(location, null);
		this.name = name;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	public List<String> getMessages() { return messages; }
	public PlayerInventory getInventory() { return inventory; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }

	public void addPermission(String node) {
		permissions.add(node);
	}

	/** A node given to this player, else op status, as for nodes that no plug-in declares. */
	public boolean hasPermission(String node) {
		return permissions.contains(node) || op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/** Nothing is drawn in this stand-in. */
	public void playEffect(Location location, Effect effect, int data) {
	}

	/** The other players and creatures within x, y and z of this player. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		Location here = getLocation();
		for (Entity entity : getWorld().getEntities()) {
			Location there = entity.getLocation();
			if (entity != this && Math.abs(there.getX() - here.getX()) <= x && Math.abs(there.getY() - here.getY()) <= y
					&& Math.abs(there.getZ() - here.getZ()) <= z)
				nearby.add(entity);
		}
		return nearby;
	}

	/**
	 * Walks the line of sight from eye height and gives the first block that is not air, else the
	 * block at the greatest distance.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getLocation();
		double yaw = Math.toRadians(eye.getYaw()), pitch = Math.toRadians(eye.getPitch());
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		Block block = null;
		for (double d = 0; d <= maxDistance; d += 0.05) {
			block = new Block(getWorld(), (int) Math.floor(eye.getX() + dx * d), (int) Math.floor(eye.getY() + 1.62 + dy * d),
					(int) Math.floor(eye.getZ() + dz * d));
			if (getWorld().getBlockTypeIdAt(block.getX(), block.getY(), block.getZ()) != 0)
				break;
		}
		return block;
	}
}
