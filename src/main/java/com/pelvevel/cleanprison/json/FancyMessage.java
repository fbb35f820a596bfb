/*
 * Builds a chat message from parts and sends it to 1.7 players as a raw JSON chat packet. then()
 * starts a new part, while command, suggest and tooltip change only the newest part. They must
 * therefore follow the then() or constructor call whose text they belong to. toJSONString writes
 * an empty root text with every part in its extra array, escaping each string through quote.
 */
package com.pelvevel.cleanprison.json;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_7_R4.ChatSerializer;
import net.minecraft.server.v1_7_R4.PacketPlayOutChat;

import org.apache.commons.lang.StringUtils;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * A 1.7 JSON chat message built part by part; click and hover settings apply to the last part.
 */
public class FancyMessage {

	/**
	 * Each part holds its text, click action, click value and hover text.
	 */
	private final List<String[]> parts = new ArrayList<String[]>();

	public FancyMessage(String text) {
		then(text);
	}

	public FancyMessage then(String text) {
		parts.add(new String[] { text, null, null, null });
		return this;
	}

	public FancyMessage command(String command) {
		return click("run_command", command);
	}

	public FancyMessage suggest(String command) {
		return click("suggest_command", command);
	}

	/**
	 * A second call on the same part overwrites the first action, so a part never holds two.
	 */
	private FancyMessage click(String action, String value) {
		String[] part = parts.get(parts.size() - 1);
		part[1] = action;
		part[2] = value;
		return this;
	}

	public FancyMessage tooltip(List<String> lines) {
		parts.get(parts.size() - 1)[3] = StringUtils.join(lines, "\n");
		return this;
	}

	/**
	 * Backslashes are escaped first so that those added for quotes and newlines are not doubled;
	 * for example, a"b becomes "a\"b". Other control characters pass through unchanged.
	 */
	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}

	private String toJSONString() {
		StringBuilder json = new StringBuilder("{\"text\":\"\",\"extra\":[");
		for (int i = 0; i < parts.size(); i++) {
			String[] part = parts.get(i);
			// A comma goes before every part except the first, which keeps the array valid.
			json.append(i == 0 ? "{\"text\":" : ",{\"text\":").append(quote(part[0]));
			if (part[1] != null)
				json.append(",\"clickEvent\":{\"action\":\"").append(part[1]).append("\",\"value\":")
						.append(quote(part[2])).append("}");
			if (part[3] != null)
				json.append(",\"hoverEvent\":{\"action\":\"show_text\",\"value\":").append(quote(part[3]))
						.append("}");
			json.append("}");
		}
		return json.append("]}").toString();
	}

	public void send(Player player) {
		((CraftPlayer) player).getHandle().playerConnection
				.sendPacket(new PacketPlayOutChat(ChatSerializer.a(toJSONString())));
	}

	public void send(Iterable<Player> players) {
		for (Player player : players) {
			send(player);
		}
	}
}
