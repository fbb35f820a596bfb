// Stand-in for Bukkit's BukkitRunnable: runs later or on a timer as the server's ticks advance.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends BukkitTask {

	public BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
		return runTaskTimer(plugin, delay, 0);
	}

	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		next = Bukkit.getServer().ticks + Math.max(1, delay);
		// Period 0 runs once here; Bukkit repeats such a timer every tick.
		this.period = period;
		Bukkit.getServer().tasks.add(this);
		return this;
	}
}
