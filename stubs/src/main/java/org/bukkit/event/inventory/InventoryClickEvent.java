// Stand-in for Bukkit's InventoryClickEvent: a click on a slot of the open view's top inventory or
// of the player's own; an empty slot holds AIR.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final InventoryView view;
	private final Inventory clicked;
	private final int slot;

	public InventoryClickEvent(Player who, InventoryView view, Inventory clicked, int slot) {
		this.who = who;
		this.view = view;
		this.clicked = clicked;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return who;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		ItemStack item = clicked.getItem(slot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}
}
