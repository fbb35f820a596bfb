// Stand-in for Bukkit's Event; every event here may be cancelled (Cancellable).
package org.bukkit.event;

public class Event {
	/**
	 * Bukkit's Event has no cancel flag; only events implementing Cancellable carry one.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
