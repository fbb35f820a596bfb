// Stand-in for NMS v1_7_R4's ChatSerializer: a chat component from its JSON.
package net.minecraft.server.v1_7_R4;

public class ChatSerializer {

	public static IChatBaseComponent a(String json) {
		return new IChatBaseComponent(json);
	}
}
