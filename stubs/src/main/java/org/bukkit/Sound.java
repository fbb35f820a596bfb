// Stand-in for Bukkit 1.7.10's Sound.
package org.bukkit;

/**
 * Only four of Bukkit's sounds.
 */
public enum Sound {
	ITEM_BREAK, LAVA_POP, LEVEL_UP, SUCCESSFUL_HIT
}
