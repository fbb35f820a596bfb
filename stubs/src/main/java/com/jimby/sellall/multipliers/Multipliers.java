// Stand-in for SellAll's Multipliers: a multiplier runs out after its seconds.
package com.jimby.sellall.multipliers;

import com.jimby.sellall.SellAll;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Multipliers {

	public static void addMultiplier(Player player, double multi, int seconds) {
		SellAll.instance.multipliers.put(player.getName(), multi);
		new BukkitRunnable() {
			public void run() {
				SellAll.instance.multipliers.remove(player.getName());
			}
		}.runTaskLater(SellAll.instance, seconds * 20L);
	}
}
