/*
 * Drives the plug-in's chat handling through scripted lines and checks the printed output. It
 * covers the JSON chat line built for a player, the mute and donor-only switches stored in
 * config.yml, the first-join move to rank A, the welcome broadcast, and an action bar that reaches
 * only a 1.8 client.
 */
package com.pelvevel.cleanprison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.bukkit.entity.Player;
import org.junit.Test;

public class ChatTest extends PluginServer {

	@Test
	public void chatLinesCarryTagPrefixSuffixColourHoverAndTell() {
		// The 100 ticks pass the point at which a new player is moved to rank A, so Bob's line
		// shows A together with his Helper group and prestige 3.
		run("join Al op", "join Bob", "tick 100", "console pex user Bob group add Helper", "Al /setprestige Bob 3");
		String out = run("Bob say hi there");
		String line = "chat {\"text\":\"\",\"extra\":[{\"text\":\"§8[§aP3§8] §7[A] §e* \"},{\"text\":\"§7§oBob\",\"clickEvent\":"
				+ "{\"action\":\"suggest_command\",\"value\":\"/tell Bob \"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":"
				+ "\"§aBob's Info§r\\n§aRank§8 A\\n§aBalance§8 $0\"}},{\"text\":\" §8»\"},{\"text\":\" §fhi §fthere \"}]}";
		has(out, "[Al] " + line, "[Bob] " + line);
		// A message containing % or a link is expected as a plain text line, not as JSON.
		has(run("Bob say 100% sure http://x.com"), "[Al] §8[§aP3§8] §7[A] §e* §7§oBob §8»§f 100% sure http://x.com");
		has(run("Al say &ahi"), "{\"text\":\" §ahi\"}");
		// Bob's &a does not become a colour: the ampersand is dropped, and each letter gets its
		// own code, unlike Al's message.
		has(run("Bob say &ahi"), "{\"text\":\" §fa§fh§fi\"}");
		has(run("quit Bob", "join Bob", "show Bob", "show Al"), "list name §e§oBob", "list name §7Al");
	}

	@Test
	public void muteAndDonorModeToggleAreSavedAndBlockChat() throws Exception {
		run("join Al op", "join Bob", "tick 100");
		String out = run("Bob /mutec", "Al /mutec", "Bob say hi", "Al say yo");
		// Only Al's toggle takes effect. Bob then gets the refusal, and his hi never appears,
		// while Al's yo does.
		has(out, "[Bob] " + P + "The chat is now muted.", "[Bob] " + P + "The chat is currently muted. You may not talk!", "[Bob] chat", "§fy§fo");
		assertFalse(out.contains("§fh§fi"));
		assertTrue(file("plugins/AdvancedPrison/config.yml").contains("ChatMuted: true"));
		// The console can toggle too, and once Bob holds the Vip warp permission he counts as a
		// donor, so his yo is printed.
		out = run("console mutec", "Al /donormode", "Bob say hi", "console pex user Bob add essentials.warps.Vip", "Bob say yo");
		has(out, P + "The chat is now unmuted.", P + "The chat is now donor only mode.",
				"[Bob] " + P + "The chat is currently in donor only mode. You may not talk!", "§fy§fo");
		assertFalse(out.contains("§fh§fi"));
		assertTrue(file("plugins/AdvancedPrison/config.yml").contains("DonorMode: true"));
		has(run("console donormode"), "[Bob] " + P + "The chat is now public mode.");
	}

	@Test
	public void firstJoinMovesToRankAAndWelcomeGreetsNewestOnce() {
		run("join Al op", "console pex user Al group add Owner", "join Bob", "tick 99");
		has(run("show Bob"), "groups [Default]");
		// One more tick makes 100, the moment Bob moves from Default to A.
		has(run("tick 1", "show Bob"), "[console] User Bob is in 1 group(s) now.", "groups [A]");
		has(run("Bob /welcome", "Al /welcome"), "[Bob] " + P + "No permission.", "Welcome To AdvancedPrison §aBob§7! Do §a/vote §7and §a/buy§8!");
		// A rejoin does not reset the welcome, and Bob is not moved again.
		has(run("quit Bob", "join Bob", "tick 100", "Al /welcome", "show Bob"), P + "The newest player has already been welcome by another staff member.",
				"groups [A]");
	}

	@Test
	public void actionBarGoesToA18ClientOnly() throws Exception {
		run("join Al 1.8", "join Bob");
		// Looked up by name through the plug-in's class loader and called reflectively as a static
		// method.
		Method send = Class.forName("com.pelvevel.cleanprison.utils.PacketPlayOutActionBar", true,
				host.server.getPluginManager().getPlugin("AdvancedPrison").loader).getMethod("sendAnnouncement", Player.class, String.class);
		assertEquals(true, send.invoke(null, host.server.getPlayerExact("Al"), "Say \"hi\""));
		assertEquals(false, send.invoke(null, host.server.getPlayerExact("Bob"), "Say \"hi\""));
		// Only Al's packet is printed, with the quotes in the text escaped.
		assertEquals("[Al] action bar {\"text\":\"Say \\\"hi\\\"\"}\n", run());
	}
}
