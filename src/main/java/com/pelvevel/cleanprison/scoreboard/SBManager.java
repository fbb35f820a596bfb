package com.pelvevel.cleanprison.scoreboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * A sidebar showing its lines top to bottom in the order they were added.
 */
public class SBManager {

	private final Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
	/**
	 * A dummy objective: its scores change only when set here.
	 */
	private final Objective objective = board.registerNewObjective("sidebar", "dummy");
	private final List<String> lines = new ArrayList<String>();

	public SBManager(String title) {
		objective.setDisplayName(title);
	}

	/**
	 * A line equal to an earlier one gets trailing resets, so each stays its own entry.
	 */
	public void add(String line) {
		// A second " " becomes " §r", and a third becomes " §r§r".
		while (lines.contains(line)) {
			line += "§r";
		}
		lines.add(line);
	}

	public void blankLine() {
		add(" ");
	}

	/**
	 * A 1.7 client reads an entry of at most 16 characters, so a longer line is split into a team
	 * prefix of 16 (15 where the 16th is a colour code's §) and an entry of the rest.
	 */
	public void build() {
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		Set<String> entries = new HashSet<String>();
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			// A 20-character line gives a 16-character prefix and a 4-character entry. If the 16th
			// character is §, the cut moves to 15 so the colour code stays whole. The entry holds
			// at most 16, so a longer tail is lost.
			int cut = line.length() <= 16 ? 0 : line.charAt(15) == '§' ? 15 : 16;
			String entry = line.substring(cut, Math.min(line.length(), cut + 16));
			// Cutting can make two entries equal even when their lines differ, so they are made
			// unique again here.
			while (!entries.add(entry)) {
				entry += "§r";
			}
			if (cut > 0) {
				// registerNewTeam refuses a name already used on the board, so build must run only
				// once per SBManager.
				Team team = board.registerNewTeam("line" + i);
				team.setPrefix(line.substring(0, cut));
				team.addPlayer(Bukkit.getOfflinePlayer(entry));
			}
			// With 3 lines the scores are 3, 2, 1, and the sidebar sorts the highest to the top.
			objective.getScore(entry).setScore(lines.size() - i);
		}
	}

	public void send(Player p) {
		p.setScoreboard(board);
	}
}
