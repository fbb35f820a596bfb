// Stand-in for NMS v1_7_R4's IChatBaseComponent, kept as its JSON.
package net.minecraft.server.v1_7_R4;

public class IChatBaseComponent {
	private final String json;

	IChatBaseComponent(String json) {
		this.json = json;
	}

	public String toString() {
		return json;
	}
}
