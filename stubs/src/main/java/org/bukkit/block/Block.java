// Stand-in for Bukkit's Block: type and data at a spot, with the lines of a sign and the inventory
// of a brewing stand.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	public final String[] lines = { "", "", "", "" };
	public Inventory inventory;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		data = 0;
	}

	public int getTypeId() {
		return type.getId();
	}

	public byte getData() {
		return data;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public BlockState getState() {
		if (type == Material.BREWING_STAND)
			return new BrewingStand(this);
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
	}

	public boolean breakNaturally() {
		setType(Material.AIR);
		return true;
	}
}
