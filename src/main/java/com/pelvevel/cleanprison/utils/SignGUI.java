package com.pelvevel.cleanprison.utils;

import java.util.HashMap;

import net.minecraft.server.v1_7_R4.PacketPlayOutOpenSignEditor;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

/**
 * Shows a player a sign editor holding given lines, at the bottom of the world under them, and
 * hands what they type to a listener once.
 */
public class SignGUI implements Listener {

	private final HashMap<String, Location> signs = new HashMap<String, Location>();
	private final HashMap<String, SignGUIListener> listeners = new HashMap<String, SignGUIListener>();

	public void open(Player player, String[] lines, SignGUIListener listener) {
		Location loc = player.getLocation().getBlock().getLocation();
		loc.setY(0);
		player.sendSignChange(loc, lines);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(
				new PacketPlayOutOpenSignEditor(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()));
		signs.put(player.getName(), loc);
		listeners.put(player.getName(), listener);
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		Location loc = signs.get(e.getPlayer().getName());
		if (loc == null || !loc.equals(e.getBlock().getLocation()))
			return;
		// The sign was only shown to the player, so nothing is written to the world.
		e.setCancelled(true);
		signs.remove(e.getPlayer().getName());
		listeners.remove(e.getPlayer().getName()).onSignDone(e.getPlayer(), e.getLines());
	}

	public interface SignGUIListener {
		void onSignDone(Player player, String[] lines);
	}
}
