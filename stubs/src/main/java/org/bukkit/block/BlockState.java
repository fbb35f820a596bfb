// Stand-in for Bukkit's BlockState: a block's type and data when it was taken.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class BlockState {
	protected final Block block;
	private final Material type;
	private final byte data;

	public BlockState(Block block) {
		this.block = block;
		type = block.getType();
		data = block.getData();
	}

	public Location getLocation() {
		return block.getLocation();
	}

	/** Puts the block back as it was; unless forced, only while its type is unchanged. */
	public boolean update(boolean force) {
		if (!force && block.getType() != type)
			return false;
		block.setType(type);
		block.data = data;
		return true;
	}
}
