// Stand-in for NMS v1_7_R4's WorldServer: the tile entities of a world's blocks.
package net.minecraft.server.v1_7_R4;

import org.bukkit.World;

public class WorldServer {
	private final World world;

	public WorldServer(World world) {
		this.world = world;
	}

	public TileEntity getTileEntity(int x, int y, int z) {
		return world.getBlockAt(x, y, z).tileEntity;
	}
}
