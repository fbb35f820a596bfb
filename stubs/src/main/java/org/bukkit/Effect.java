// Stand-in for Bukkit 1.7.10's Effect.
package org.bukkit;

public enum Effect {
	EXPLOSION_LARGE, STEP_SOUND
}
