// Stand-in for Bukkit 1.7.10's Material: the materials this plug-in and the sample server use, with
// their numeric ids and max stack sizes.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WATER(9), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17),
	GLASS(20), LAPIS_ORE(21), LAPIS_BLOCK(22), SANDSTONE(24), NOTE_BLOCK(25), GOLD_BLOCK(41), IRON_BLOCK(42),
	DOUBLE_STEP(43), BRICK(45), TNT(46), BOOKSHELF(47), MOSSY_COBBLESTONE(48), OBSIDIAN(49), DIAMOND_ORE(56),
	DIAMOND_BLOCK(57), SIGN_POST(63), WALL_SIGN(68), REDSTONE_ORE(73), GLOWING_REDSTONE_ORE(74), ICE(79),
	SNOW_BLOCK(80), PUMPKIN(86), NETHERRACK(87), SOUL_SAND(88), GLOWSTONE(89), MELON_BLOCK(103), MYCEL(110),
	NETHER_BRICK(112), ENCHANTMENT_TABLE(116), BREWING_STAND(117), ENDER_STONE(121), EMERALD_ORE(129),
	ENDER_CHEST(130), TRIPWIRE_HOOK(131), EMERALD_BLOCK(133), REDSTONE_BLOCK(152), QUARTZ_ORE(153),
	QUARTZ_BLOCK(155), STAINED_CLAY(159), STAINED_GLASS_PANE(160), LOG_2(162), HAY_BLOCK(170), COAL_BLOCK(173),
	PACKED_ICE(174), IRON_PICKAXE(257, 1), IRON_AXE(258, 1), APPLE(260), BOW(261, 1), ARROW(262), IRON_SWORD(267, 1),
	WOOD_SWORD(268, 1), WOOD_PICKAXE(270, 1), WOOD_AXE(271, 1), STONE_SWORD(272, 1), STONE_PICKAXE(274, 1),
	STONE_AXE(275, 1), DIAMOND_SWORD(276, 1), DIAMOND_PICKAXE(278, 1), DIAMOND_AXE(279, 1), GOLD_SWORD(283, 1),
	GOLD_PICKAXE(285, 1), GOLD_AXE(286, 1), BREAD(297), SIGN(323, 16), PAPER(339), BOOK(340), SLIME_BALL(341),
	COOKED_BEEF(364), BLAZE_ROD(369), GHAST_TEAR(370), POTION(373, 1), GLASS_BOTTLE(374), MAGMA_CREAM(378),
	FIREWORK_CHARGE(402), ENCHANTED_BOOK(403, 1);

	private final int id, maxStack;

	Material(int id) {
		this(id, 64);
	}

	Material(int id, int maxStack) {
		this.id = id;
		this.maxStack = maxStack;
	}

	public int getId() {
		return id;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public boolean isBlock() {
		return id < 256;
	}

	/**
	 * Only apple, bread and cooked beef count as edible here; Bukkit's isEdible also covers other
	 * foods such as cookies and carrots.
	 */
	public boolean isEdible() {
		return this == APPLE || this == BREAD || this == COOKED_BEEF;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id)
				return m;
		}
		return null;
	}
}
