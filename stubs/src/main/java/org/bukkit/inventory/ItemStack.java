// Stand-in for Bukkit's ItemStack: type, amount, durability (the data value) and its meta, which
// holds the name, lore and enchantments. Meta goes in and out as copies.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(ItemStack item) {
		this(item.type, item.amount, item.durability);
		setItemMeta(item.meta);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** A copy, or null for AIR. */
	public ItemMeta getItemMeta() {
		// Unset meta gives a plain ItemMeta for every type but AIR, unlike Bukkit, which gives the
		// type's own meta, such as FireworkMeta.
		return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	public boolean hasItemMeta() {
		return !metaText().isEmpty();
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return meta == null ? new LinkedHashMap<Enchantment, Integer>() : new LinkedHashMap<Enchantment, Integer>(meta.enchants);
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		Integer level = getEnchantments().get(enchantment);
		return level == null ? 0 : level;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		if (meta == null)
			meta = new ItemMeta();
		meta.enchants.put(enchantment, level);
	}

	public int removeEnchantment(Enchantment enchantment) {
		Integer level = meta == null ? null : meta.enchants.remove(enchantment);
		return level == null ? 0 : level;
	}

	/** Same type, durability and meta, whatever the amount. */
	public boolean isSimilar(ItemStack item) {
		// Meta is compared by its text, which omits firework effects, unlike Bukkit, which
		// compares them too.
		return item != null && type == item.type && durability == item.durability && metaText().equals(item.metaText());
	}

	private String metaText() {
		return meta == null ? "" : meta.toString();
	}

	public String toString() {
		return type + (durability != 0 ? ":" + durability : "") + " x" + amount + metaText();
	}
}
