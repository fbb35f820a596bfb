// Stand-in for CraftBukkit v1_7_R4's CraftPlayer: the Bukkit player over its NMS handle.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	private final EntityPlayer handle;

	/** protocol: the client's, 5 for 1.7 and 47 for 1.8. */
	public CraftPlayer(String name, boolean op, boolean playedBefore, int protocol) {
		super(name, op, playedBefore);
		handle = new EntityPlayer(name, protocol);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
