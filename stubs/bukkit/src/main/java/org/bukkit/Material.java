// Stand-in for Bukkit's Material: the game's type ids of common blocks and items.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), SAND(12), GRAVEL(13), GOLD_ORE(14),
	IRON_ORE(15), COAL_ORE(16), LOG(17), GLASS(20), WOOL(35), TNT(46), TORCH(50), CHEST(54), DIAMOND_BLOCK(57),
	WORKBENCH(58), FURNACE(61), APPLE(260), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
	STICK(280), BREAD(297), COOKED_BEEF(364);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** A name in any case, with spaces or dashes for underscores, or a numeric id; else null. */
	public static Material matchMaterial(String name) {
		String wanted = name.trim().toUpperCase().replace(' ', '_').replace('-', '_');
		for (Material material : values())
			if (material.name().equals(wanted) || String.valueOf(material.id).equals(wanted))
				return material;
		return null;
	}
}
