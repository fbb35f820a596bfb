// Stand-in for Bukkit's Firework entity.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();

	public FireworkMeta getFireworkMeta() {
		return meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta.clone();
	}
}
