// Stand-in for Bukkit's BlockIterator: the blocks a ray passes through, in order, up to a distance.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Samples each 0.01 block; Bukkit reads maxDistance 0 as no limit, this stub as zero.
 */
public class BlockIterator implements Iterator<Block> {
	private final List<Block> blocks = new ArrayList<Block>();
	private int next;

	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		Vector step = direction.clone().normalize();
		for (double d = 0; d <= maxDistance; d += 0.01) {
			Block block = world.getBlockAt((int) Math.floor(start.getX() + step.getX() * d),
					(int) Math.floor(start.getY() + yOffset + step.getY() * d), (int) Math.floor(start.getZ() + step.getZ() * d));
			if (!blocks.contains(block))
				blocks.add(block);
		}
	}

	public boolean hasNext() {
		return next < blocks.size();
	}

	public Block next() {
		return blocks.get(next++);
	}
}
