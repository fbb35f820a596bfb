// Stand-in for Bukkit's Enchantment.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, KNOCKBACK, FIRE_ASPECT, DIG_SPEED, SILK_TOUCH, DURABILITY, LOOT_BONUS_BLOCKS
}
