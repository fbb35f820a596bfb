// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Arrow;
import org.bukkit.event.Event;

/**
 * Cancellable here through Event, unlike Bukkit's, which is not.
 */
public class ProjectileHitEvent extends Event {
	private final Arrow projectile;

	public ProjectileHitEvent(Arrow projectile) {
		this.projectile = projectile;
	}

	public Arrow getEntity() {
		return projectile;
	}
}
