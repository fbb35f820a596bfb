// Stand-in for Essentials' UserBalanceUpdateEvent, fired on every balance change.
package net.ess3.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class UserBalanceUpdateEvent extends Event {
	private final Player player;

	public UserBalanceUpdateEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
