// Stand-in for NMS v1_7_R4's PacketPlayOutChat (with the 1.8 position: 2 is the action bar).
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutChat extends Packet {
	private final IChatBaseComponent component;
	private final int position;

	public PacketPlayOutChat() {
		this(null);
	}

	public PacketPlayOutChat(IChatBaseComponent component) {
		this(component, 0);
	}

	public PacketPlayOutChat(IChatBaseComponent component, int position) {
		this.component = component;
		this.position = position;
	}

	public String toString() {
		return (position == 2 ? "action bar " : "chat ") + component;
	}
}
