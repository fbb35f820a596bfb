// Stand-in for NMS v1_7_R4's PlayerConnection: shows the player each packet's text.
package net.minecraft.server.v1_7_R4;

import org.bukkit.Bukkit;

public class PlayerConnection {
	private final String name;
	public final NetworkManager networkManager;

	public PlayerConnection(String name, int protocol) {
		this.name = name;
		networkManager = new NetworkManager(protocol);
	}

	public void sendPacket(Packet packet) {
		Bukkit.getServer().print("[" + name + "] " + packet);
	}
}
