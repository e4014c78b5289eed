// Stand-in for a player's inventory: the stacks added to it, in order.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	public void addItem(ItemStack... items) {
		contents.addAll(Arrays.asList(items));
	}

	public List<ItemStack> getContents() {
		return contents;
	}
}
