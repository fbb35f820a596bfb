// Stand-in for Bukkit's Location: a point in a world.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final double x, z;
	private double y;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public void setY(double y) {
		this.y = y;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	public Location clone() {
		return new Location(world, x, y, z);
	}

	/**
	 * Compares world name and coordinates as text; Bukkit's equals also compares yaw and pitch,
	 * which this class lacks.
	 */
	public boolean equals(Object o) {
		return o instanceof Location && toString().equals(o.toString());
	}

	public int hashCode() {
		return Objects.hash(toString());
	}

	public String toString() {
		return world.getName() + " " + x + " " + y + " " + z;
	}
}
