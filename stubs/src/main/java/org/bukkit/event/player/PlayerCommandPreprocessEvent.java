// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a typed command line, slash included.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	/**
	 * Fixed here; Bukkit's setMessage lets a handler change the line that is dispatched.
	 */
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
