// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public String toString() {
		return type + " " + (amplifier + 1) + " for " + duration + " ticks";
	}
}
