// Stand-in for Bukkit's Scoreboard: its objectives by display slot.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	final Map<DisplaySlot, Objective> slots = new HashMap<DisplaySlot, Objective>();

	public Objective registerNewObjective(String name, String criteria) {
		return new Objective(this);
	}

	public Objective getObjective(DisplaySlot slot) {
		return slots.get(slot);
	}
}
