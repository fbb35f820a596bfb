// Stand-in for Bukkit 1.7.10's Team: a prefix that a client draws before each of its players' entries.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
	private String prefix = "";
	public final Set<String> players = new HashSet<String>();

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		if (prefix.length() > 16)
			throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
		this.prefix = prefix;
	}

	/**
	 * Unlike Bukkit, leaves the player on any other team.
	 */
	public void addPlayer(OfflinePlayer player) {
		players.add(player.getName());
	}
}
