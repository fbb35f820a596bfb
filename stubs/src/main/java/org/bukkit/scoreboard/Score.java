// Stand-in for Bukkit's Score: a change is sent to each player shown its board.
package org.bukkit.scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Score {
	private final Scoreboard board;
	private final String entry;
	private int score;

	Score(Scoreboard board, String entry) {
		this.board = board;
		this.entry = entry;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getScoreboard() == board)
				p.receiveEntry(entry);
		}
	}
}
