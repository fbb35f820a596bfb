// Stand-in for Bukkit's Sign state.
package org.bukkit.block;

public class Sign extends BlockState {

	public Sign(Block block) {
		super(block);
	}

	public String getLine(int index) {
		return block.tileEntity.lines[index];
	}
}
