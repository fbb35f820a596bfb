// Stand-in for Bukkit's EntityShootBowEvent: the bow is the very stack shot from.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent extends Event {
	/**
	 * Only a player here; Bukkit's shooter may be any living entity.
	 */
	private final Player shooter;
	private final ItemStack bow;
	private final Entity projectile;

	public EntityShootBowEvent(Player shooter, ItemStack bow, Entity projectile) {
		this.shooter = shooter;
		this.bow = bow;
		this.projectile = projectile;
	}

	public Player getEntity() {
		return shooter;
	}

	public ItemStack getBow() {
		return bow;
	}

	public Entity getProjectile() {
		return projectile;
	}
}
