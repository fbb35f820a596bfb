// Stand-in for Bukkit's Objective: a title and a score per entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Scoreboard board;
	private String displayName;
	public final Map<String, Score> scores = new LinkedHashMap<String, Score>();

	Objective(Scoreboard board) {
		this.board = board;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		if (displayName.length() > 32)
			throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		board.slots.put(slot, this);
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, key -> new Score(board, key));
	}
}
