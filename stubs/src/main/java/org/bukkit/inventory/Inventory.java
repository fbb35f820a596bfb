// Stand-in for Bukkit's Inventory: titled slots; getName() and getTitle() return the title itself.
// Stacks put in are copies, stacks read out are the stored ones, so changes to them stick.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final String title;
	protected final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : new ItemStack(item);
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null)
				return i;
		}
		return -1;
	}

	/** Fills similar stacks up to their max size, then empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int n = 0; n < add.length; n++) {
			int amount = add[n].getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (items[i] != null && items[i].isSimilar(add[n])) {
					int moved = Math.max(0, Math.min(amount, items[i].getMaxStackSize() - items[i].getAmount()));
					items[i].setAmount(items[i].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (items[i] == null) {
					items[i] = new ItemStack(add[n]);
					items[i].setAmount(Math.min(amount, add[n].getMaxStackSize()));
					amount -= items[i].getAmount();
				}
			}
			if (amount > 0) {
				left.put(n, new ItemStack(add[n]));
				left.get(n).setAmount(amount);
			}
		}
		return left;
	}

	public String toString() {
		StringBuilder text = new StringBuilder("'" + title + "'");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null)
				text.append(" ").append(i).append("=").append(items[i]);
		}
		return text.toString();
	}
}
