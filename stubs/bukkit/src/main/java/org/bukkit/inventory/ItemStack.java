// Stand-in for a Bukkit item stack: a material and an amount.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	@Override
	public String toString() {
		return amount + " " + type;
	}
}
