// Stand-in for NMS v1_7_R4's PacketPlayOutOpenSignEditor.
package net.minecraft.server.v1_7_R4;

/**
 * Holds only the coordinates; the server's packet also writes them to the network.
 */
public class PacketPlayOutOpenSignEditor extends Packet {
	private final int x, y, z;

	public PacketPlayOutOpenSignEditor(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String toString() {
		return "sign editor at " + x + " " + y + " " + z;
	}
}
