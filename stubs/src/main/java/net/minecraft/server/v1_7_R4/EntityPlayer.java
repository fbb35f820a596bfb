// Stand-in for NMS v1_7_R4's EntityPlayer: the player's connection.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer extends EntityHuman {
	public final PlayerConnection playerConnection;

	public EntityPlayer(String name, int protocol) {
		playerConnection = new PlayerConnection(name, protocol);
	}
}
