package com.pelvevel.cleanprison.filemanager;

import org.bukkit.entity.Player;

/**
 * Looks up a player's file by name; the file is read anew on each lookup.
 */
public class GetPlayerFile {

	/**
	 * Two PlayerFiles for one name do not see each other's changes; each save writes that
	 * instance's whole copy.
	 */
	public static PlayerFile getPlayerFile(String name) {
		return new PlayerFile(name);
	}

	public static PlayerFile getPlayerFile(Player p) {
		return getPlayerFile(p.getName());
	}
}
