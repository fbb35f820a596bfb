package com.pelvevel.cleanprison.scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A sidebar showing its lines top to bottom in the order they were added.
 */
public class SBManager {

	private final Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
	private final Objective objective = board.registerNewObjective("sidebar", "dummy");
	private final List<String> lines = new ArrayList<String>();

	public SBManager(String title) {
		objective.setDisplayName(title);
	}

	/**
	 * A line equal to an earlier one gets trailing resets, so each stays its own entry.
	 */
	public void add(String line) {
		while (lines.contains(line)) {
			line += "§r";
		}
		lines.add(line);
	}

	public void blankLine() {
		add(" ");
	}

	public void build() {
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		for (int i = 0; i < lines.size(); i++) {
			objective.getScore(lines.get(i)).setScore(lines.size() - i);
		}
	}

	public void send(Player p) {
		p.setScoreboard(board);
	}
}
