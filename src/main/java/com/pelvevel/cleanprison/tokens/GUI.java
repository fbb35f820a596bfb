/*
 * Builds the 9-slot chest menus of the token shop: a main menu whose title shows the player's
 * token balance, and submenus for multipliers, enchant upgrades, mine bombs, custom enchants,
 * sword enchants and crate keys. Each menu is a new inventory filled through the private
 * createButton overloads, which either append to the first empty slot or set a fixed slot. Items
 * appended to a new inventory land in slots 0 upward in call order, and every submenu puts its
 * back button in slot 8. Listeners recognise a menu by its exact title and a button by its display
 * name, so those strings must stay in step with them.
 */
package com.pelvevel.cleanprison.tokens;

import java.util.AbstractMap.SimpleEntry;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI
{
	/**
	 * Appends to the first free slot, and the single lore string becomes a one-line lore.
	 */
	private static void createButton(Material mat, int amount, Inventory inv, int data, String name, String lore)
	{
		// The data value is cast to a byte and stored as the item's data, which is how the back
		// buttons get their pane variant.
		ItemStack item = new ItemStack(mat, amount, (byte) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		inv.addItem(item);
	}
	

	/**
	 * Places the item in the fixed slot, replacing whatever is there; each lore argument becomes its
	 * own line.
	 */
	private static void createButton(int slot, Material mat, int amount, Inventory inv ,int data, String name, String... lore)
	{
		ItemStack item = new ItemStack(mat, amount, (byte) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}
	
	/**
	 * Works like the fixed-slot lore overload but leaves the lore unset; the back buttons use it.
	 */
	private static void createButton(int slot, Material mat, int amount, Inventory inv ,int data, String name)
	{
		ItemStack item = new ItemStack(mat, amount, (byte) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}
	

	
	/**
	 * Each pair is applied with addUnsafeEnchantment, which skips Bukkit's level and item checks,
	 * so the enchantment can go on a book, TNT or a hook.
	 */
	@SafeVarargs
	private static void createButton(Material mat, int amount, Inventory inv, int data, String name, SimpleEntry<Enchantment, Integer>... enchants)
	{
		ItemStack item = new ItemStack(mat, amount, (byte) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		for(SimpleEntry<Enchantment, Integer> enchant : enchants) {
			item.addUnsafeEnchantment(enchant.getKey(), enchant.getValue());
		}
		inv.addItem(item);
	}

	/**
	 * Pairs an enchantment with its level for the varargs overload.
	 */
	private static SimpleEntry<Enchantment, Integer> enchantment(Enchantment enchant, Integer level)
	{
		return new SimpleEntry<>(enchant, level);
	}
	
	public static Inventory main(Player p)
	{
		// The balance is read once, when the menu is made, so the title only changes when the menu
		// is opened again.
		Inventory inv = Bukkit.getServer().createInventory(null, 9, "§aTokens | Balance: " + Tokens.getTokens(p.getName()));
		// The level 3 enchantment marks each category button as enchanted, so it shows the
		// enchantment glint in the menu.
		createButton(Material.BOOK, 1, inv, 0, "§aMultipliers", enchantment(Enchantment.DURABILITY, 3));
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§aEnchantment Upgrades", enchantment(Enchantment.DURABILITY, 3));
		createButton(Material.FIREWORK_CHARGE, 1, inv, 0, "§aMineBombs", enchantment(Enchantment.DURABILITY, 3));
		
		createButton(Material.TNT, 1, inv, 0, "§aCustom Enchants", enchantment(Enchantment.DURABILITY, 3));
		createButton(Material.DIAMOND_SWORD, 1, inv, 0, "§aCustom Sword Enchants", enchantment(Enchantment.DURABILITY, 3));
		createButton(Material.TRIPWIRE_HOOK, 1, inv, 0, "§aCrate Keys", enchantment(Enchantment.DURABILITY, 3));
		
		// Slot 8 is set after the six addItem calls, which took slots 0 to 5, so it stays free.
		createButton(8, Material.MAGMA_CREAM, 1, inv, 0, "§aTokens §c?", "§aYou can get tokens by:", "§a- Voting", "§a- Drop Partys", "§a- Crates");
		
		return inv;
	}
	
	public static Inventory multi()
	{
		Inventory inv = Bukkit.getServer().createInventory(null, 9, "§aTokens | Multipliers");
		// The five multiplier papers fill slots 0 to 4, and their price appears only as lore text.
		createButton(Material.PAPER, 1, inv, 0, "§bx1.2 Lasts for 1 Hour", "§e100 Tokens");
		createButton(Material.PAPER, 1, inv, 0, "§bx1.5 Lasts for 2 Hours", "§e200 Tokens");
		createButton(Material.PAPER, 1, inv, 0, "§bx2.0 Lasts for 3 Hours", "§e300 Tokens");
		createButton(Material.PAPER, 1, inv, 0, "§bx2.5 Lasts for 4 Hours", "§e400 Tokens");
		createButton(Material.PAPER, 1, inv, 0, "§bx3.0 Lasts for 5 Hours", "§e500 Tokens");
		// The back button always sits at the last slot of the nine, the same as in every submenu.
		createButton(8, Material.STAINED_GLASS_PANE, 1, inv, 14, "§4Back");
		
		return inv;
	}

	public static Inventory explosive()
	{
		Inventory inv = Bukkit.getServer().createInventory(null, 9, "§aTokens | Custom Enchants");
		// The single item takes slot 0, leaving slots 1 to 7 empty.
		createButton(Material.TNT, 1, inv, 0, "§b+1 Explosive", "§e10 Tokens");
		createButton(8, Material.STAINED_GLASS_PANE, 1, inv, 14, "§4Back");
		
		return inv;
	}
	public static Inventory enchants()
	{
		Inventory inv = Bukkit.getServer().createInventory(null, 9, "§aTokens | Enchantments");
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§bAdd +3 To All Active Enchants On Pickaxe", "§e25 Tokens");
		createButton(8, Material.STAINED_GLASS_PANE, 1, inv, 14, "§4Back");
		
		return inv;
	}
	
	public static Inventory MineBombs()
	{
		Inventory inv = Bukkit.getServer().createInventory(null, 9, "§aTokens | MineBombs");
		// The six bomb levels fill slots 0 to 5, and each price is in lore only.
		createButton(Material.FIREWORK_CHARGE, 1, inv, 0, "§a§lMineBomb.lvl 1", "§75 Tokens");
		createButton(Material.FIREWORK_CHARGE, 1, inv, 0, "§a§lMineBomb.lvl 2", "§77 Tokens");
		createButton(Material.FIREWORK_CHARGE, 1, inv, 0, "§a§lMineBomb.lvl 3", "§79 Tokens");
		createButton(Material.FIREWORK_CHARGE, 1, inv, 0, "§a§lMineBomb.lvl 4", "§711 Tokens");
		createButton(Material.FIREWORK_CHARGE, 1, inv, 0, "§a§lMineBomb.lvl 5", "§713 Tokens");
		createButton(Material.FIREWORK_CHARGE, 1, inv, 0, "§a§lMineBomb.lvl 6", "§715 Tokens");
		createButton(8, Material.STAINED_GLASS_PANE, 1, inv, 14, "§4Back");
		
		return inv;
	}
	
	public static Inventory Swords()
	{
		// SwordListener checks for this exact title before it handles a click.
		Inventory inv = Bukkit.getServer().createInventory(null, 9, "§aTokens | Sword Enchants");
		// The seven books fill slots 0 to 6, leaving slot 7 empty. SwordListener compares the
		// names Bone Breaker VII and Critical I, ignoring case, and has no branch for the other
		// five.
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§bBone Breaker VII", "§75 Tokens");
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§bCritical I", "§75 Tokens");
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§bWhirl IV", "§75 Tokens");
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§bPoison I", "§75 Tokens");
		
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§bStrength II", "§75 Tokens");
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§bBlinding I", "§75 Tokens");
		createButton(Material.ENCHANTED_BOOK, 1, inv, 0, "§bSpeed II", "§75 Tokens");
		createButton(8, Material.STAINED_GLASS_PANE, 1, inv, 14, "§4Back");
		
		return inv;
	}
	public static Inventory keys()
	{
		Inventory inv = Bukkit.getServer().createInventory(null, 9, "§aTokens | Crate Keys");
		// The two keys take slots 0 and 1.
		createButton(Material.TRIPWIRE_HOOK, 1, inv, 0, "§bSuper Key", "§e100 Tokens");
		createButton(Material.TRIPWIRE_HOOK, 1, inv, 0, "§bClean Key", "§e150 Tokens");
		createButton(8, Material.STAINED_GLASS_PANE, 1, inv, 14, "§4Back");
		
		return inv;
	}
}
