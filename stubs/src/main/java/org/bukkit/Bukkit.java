// Stand-in for Bukkit's static access point: hands each call on to the running stand-in server.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	/**
	 * Assigned directly within the package and replaceable, unlike Bukkit's setServer, which
	 * refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Player[] getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static int getSpawnRadius() {
		return server.getSpawnRadius();
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		return server.dispatchCommand(sender, line);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	/**
	 * Accepts any holder, where Bukkit requires an InventoryHolder.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return server.createInventory(holder, size, title);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.getScoreboardManager();
	}
}
