// Stand-in for Bukkit's Block: type and data at a spot, with the tile entity of a sign and the
// inventory of a brewing stand.
package org.bukkit.block;

import net.minecraft.server.v1_7_R4.TileEntitySign;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	byte data;
	/** A new one each time the block becomes a sign. */
	public TileEntitySign tileEntity;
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
		if (type != this.type)
			tileEntity = type == Material.SIGN_POST || type == Material.WALL_SIGN ? new TileEntitySign() : null;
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
		return tileEntity != null ? new Sign(this) : new BlockState(this);
	}

	/**
	 * Drops nothing here, unlike Bukkit, which drops the block's items.
	 */
	public boolean breakNaturally() {
		setType(Material.AIR);
		return true;
	}
}
