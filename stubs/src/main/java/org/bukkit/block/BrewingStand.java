// Stand-in for Bukkit's BrewingStand state.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class BrewingStand extends BlockState {

	public BrewingStand(Block block) {
		super(block);
	}

	public Inventory getInventory() {
		// Null unless the block's inventory was set, whereas Bukkit always gives one.
		return block.inventory;
	}
}
