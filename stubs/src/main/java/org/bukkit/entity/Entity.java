// Stand-in for Bukkit's Entity: something with a place in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private Location location;

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to.clone();
		return true;
	}

	/**
	 * Does nothing in this stub; Bukkit takes the entity out of its world.
	 */
	public void remove() {
	}
}
