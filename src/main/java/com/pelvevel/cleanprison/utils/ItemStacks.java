/*
 * Builds a display item in one call: it creates a stack from material, amount and data value, sets
 * its name and lore through its meta, then applies any number of enchantment and level pairs.
 */
package com.pelvevel.cleanprison.utils;

import java.util.AbstractMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStacks {

    @SafeVarargs
    public static ItemStack createItemStack(Material m, int amt, byte data, String name, List<String> lore, AbstractMap.SimpleEntry<Enchantment, Integer>... enchantments) {
        ItemStack itemstack = new ItemStack(m, amt, data);
        ItemMeta meta = itemstack.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        itemstack.setItemMeta(meta);
        // Enchantments go on after the meta is stored back; the unsafe variant skips level and
        // item type checks, so any pair is applied as given.
        for (AbstractMap.SimpleEntry<Enchantment, Integer> enchant : enchantments) {
            itemstack.addUnsafeEnchantment(enchant.getKey(), enchant.getValue());
        }
        return itemstack;
    }
}
