package com.pelvevel.cleanprison.mining;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Mining straight into the player's inventory.
 */
public class AutoInv {

	public static boolean isPickaxe(Material m) {
		return m == Material.WOOD_PICKAXE || m == Material.STONE_PICKAXE || m == Material.IRON_PICKAXE
				|| m == Material.GOLD_PICKAXE || m == Material.DIAMOND_PICKAXE;
	}

	/**
	 * Full for that material: no empty slot and no stack of it below its max size.
	 */
	public static boolean isFull(Inventory inv, Material m) {
		// Any empty slot is room for any material.
		if (inv.firstEmpty() != -1)
			return false;
		for (ItemStack item : inv.getContents()) {
			// getContents gives null for empty slots. A partial stack of the same material still
			// has room.
			if (item != null && item.getType() == m && item.getAmount() < item.getMaxStackSize())
				return false;
		}
		return true;
	}

	/**
	 * The server's own build rule: only ops may break blocks within the spawn protection radius
	 * around the main world's spawn.
	 */
	public static boolean canBuild(Player p, Block b) {
		// Protection is a square around the first world's spawn. With radius 16 and spawn at x 0,
		// z 0, a block at x 10, z -16 is protected and one at x 17, z 0 is not.
		Location spawn = Bukkit.getWorlds().get(0).getSpawnLocation();
		// A radius of 0 or less turns protection off; other worlds are never protected.
		return p.isOp() || Bukkit.getSpawnRadius() <= 0 || b.getWorld() != spawn.getWorld()
				|| Math.max(Math.abs(b.getX() - spawn.getBlockX()),
						Math.abs(b.getZ() - spawn.getBlockZ())) > Bukkit.getSpawnRadius();
	}

	/**
	 * Adds the stack to the player's inventory and drops what does not fit at their feet.
	 */
	public static void giveOrDrop(Player p, ItemStack item) {
		// addItem returns only what did not fit, so an empty map drops nothing.
		for (ItemStack left : p.getInventory().addItem(item).values())
			p.getWorld().dropItemNaturally(p.getLocation(), left);
	}

	public static void autoInv(Player p, Block b) {
		// Gives the block itself, type and data, not its usual drops, so an ore arrives as ore.
		p.getInventory().addItem(new ItemStack(b.getType(), 1, b.getData()));
		b.setType(Material.AIR);
	}
}
