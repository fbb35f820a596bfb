// Stand-in for Bukkit's OfflinePlayer: a player by name, online or not.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
