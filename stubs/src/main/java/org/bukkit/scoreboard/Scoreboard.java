// Stand-in for Bukkit's Scoreboard: its objectives (by display slot) and teams.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds objectives and teams; registerNewObjective ignores name and criteria, so unlike Bukkit
 * duplicate names pass.
 */
public class Scoreboard {
	final Map<DisplaySlot, Objective> slots = new HashMap<DisplaySlot, Objective>();
	public final List<Objective> objectives = new ArrayList<Objective>();
	public final Map<String, Team> teams = new LinkedHashMap<String, Team>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		return slots.get(slot);
	}

	public Team registerNewTeam(String name) {
		if (name.length() > 16)
			throw new IllegalArgumentException("Team name '" + name + "' is longer than the limit of 16 characters");
		if (teams.containsKey(name))
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		Team team = new Team();
		teams.put(name, team);
		return team;
	}
}
