// Stand-in for NMS v1_7_R4's NetworkManager: the client's protocol (5 for 1.7, 47 for 1.8).
package net.minecraft.server.v1_7_R4;

public class NetworkManager {
	private final int version;

	public NetworkManager(int version) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}
}
