// Stand-in for the SellAll plug-in: the sell multiplier each player holds.
package com.jimby.sellall;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SellAll extends JavaPlugin {
	public static SellAll instance;
	public final Map<String, Double> multipliers = new HashMap<String, Double>();

	public SellAll() {
		instance = this;
	}

	public static boolean hasMultiplier(String name) {
		return instance.multipliers.containsKey(name);
	}

	public static double getMulti(Player player) {
		Double multi = instance.multipliers.get(player.getName());
		return multi == null ? 1 : multi;
	}
}
