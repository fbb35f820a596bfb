package com.pelvevel.cleanprison.utils;

import java.util.HashMap;

import net.minecraft.server.v1_7_R4.PacketPlayOutOpenSignEditor;
import net.minecraft.server.v1_7_R4.TileEntitySign;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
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

	/**
	 * Keyed by player name, so each player has at most one sign waiting.
	 */
	private final HashMap<String, BlockState> signs = new HashMap<String, BlockState>();
	private final HashMap<String, SignGUIListener> listeners = new HashMap<String, SignGUIListener>();

	/**
	 * The server takes an answer only from a real sign that the player may edit, so one stands there
	 * until the answer comes; then the block that was there is put back.
	 */
	public void open(Player player, String[] lines, SignGUIListener listener) {
		Location loc = player.getLocation().getBlock().getLocation();
		// Y 0 puts the sign at the bottom of the world, under the player's column.
		loc.setY(0);
		// An unanswered earlier sign is put back first; its listener is replaced below.
		BlockState old = signs.remove(player.getName());
		if (old != null)
			old.update(true);
		// The block's state is saved before it turns into a sign, so update(true) can put it back.
		signs.put(player.getName(), loc.getBlock().getState());
		loc.getBlock().setType(Material.SIGN_POST);
		TileEntitySign sign = (TileEntitySign) ((CraftWorld) loc.getWorld()).getHandle().getTileEntity(
				loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
		// lines must have at least four entries; only the first four are used.
		System.arraycopy(lines, 0, sign.lines, 0, 4);
		// Without these two, the server refuses the answer as an edit of a non-editable sign.
		sign.isEditable = true;
		sign.a(((CraftPlayer) player).getHandle());
		// The lines are also shown to the client, so the editor opens already filled.
		player.sendSignChange(loc, lines);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(
				new PacketPlayOutOpenSignEditor(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()));
		listeners.put(player.getName(), listener);
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		BlockState state = signs.get(e.getPlayer().getName());
		// Only the sign this player was given counts; other signs pass through.
		if (state == null || !state.getLocation().equals(e.getBlock().getLocation()))
			return;
		// Cancelled so the typed text never lands on the sign before it is replaced.
		e.setCancelled(true);
		// Both entries are removed before the listener runs, so a listener that opens a new sign
		// keeps it.
		signs.remove(e.getPlayer().getName()).update(true);
		listeners.remove(e.getPlayer().getName()).onSignDone(e.getPlayer(), e.getLines());
	}

	public interface SignGUIListener {
		void onSignDone(Player player, String[] lines);
	}
}
