// Stand-in for Bukkit's BukkitTask: a task on the server's tick clock.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public abstract class BukkitTask implements Runnable {
	/** The tick it runs next, and its period in ticks (0: once). */
	public long next, period;

	public void cancel() {
		Bukkit.getServer().tasks.remove(this);
	}
}
