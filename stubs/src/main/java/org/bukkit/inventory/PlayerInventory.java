// Stand-in for Bukkit's PlayerInventory: 36 slots, 4 armour slots and the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	/**
	 * Always 0 here; in Bukkit, the hotbar slot the player has selected.
	 */
	public int getHeldItemSlot() {
		return held;
	}

	/** The held stack itself, or AIR when the hand is empty. */
	public ItemStack getItemInHand() {
		return items[held] == null ? new ItemStack(Material.AIR, 0) : items[held];
	}
}
