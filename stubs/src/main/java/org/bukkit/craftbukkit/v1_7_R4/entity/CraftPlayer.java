// Stand-in for CraftBukkit v1_7_R4's CraftPlayer: the Bukkit player over its NMS handle.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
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

	/** A 1.7 client (protocol 5) reads an entry of at most 16 characters, a 1.8 one 40; a longer one drops it. */
	public void receiveEntry(String entry) {
		int limit = handle.playerConnection.networkManager.getVersion() >= 47 ? 40 : 16;
		Server server = Bukkit.getServer();
		if (entry.length() > limit && server.online.remove(this))
			server.print("[console] " + getName() + " lost connection: The received string length is longer than maximum allowed ("
					+ entry.length() + " > " + limit + ")");
	}
}
