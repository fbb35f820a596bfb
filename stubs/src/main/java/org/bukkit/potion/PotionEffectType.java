// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, FAST_DIGGING, INCREASE_DAMAGE, CONFUSION, NIGHT_VISION, BLINDNESS, POISON
}
