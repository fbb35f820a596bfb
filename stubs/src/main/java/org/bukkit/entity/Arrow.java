// Stand-in for Bukkit's Arrow: who shot it and its flight direction.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Arrow extends Entity {
	private final Player shooter;
	private final Vector velocity;

	public Arrow(Player shooter, Vector velocity) {
		this.shooter = shooter;
		this.velocity = velocity;
	}

	public Player getShooter() {
		return shooter;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}
}
