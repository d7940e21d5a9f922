/*
 * Stand-in for the Swarm SDK's SwarmLeaderboard (not the real SDK; no network): one board per
 * id, kept on this device while the app runs, recording the scores submitted to it.
 */
package com.swarmconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SwarmLeaderboard {

	public interface GotLeaderboardCB {
		void gotLeaderboard(SwarmLeaderboard leaderboard);
	}

	static final Map<Integer, SwarmLeaderboard> boards = new TreeMap<Integer, SwarmLeaderboard>();

	private final int id;
	private final List<Integer> scores = new ArrayList<Integer>();

	private SwarmLeaderboard(int id) {
		this.id = id;
	}

	public static void getLeaderboardById(int id, GotLeaderboardCB cb) {
		SwarmLeaderboard board = boards.get(id);
		if (board == null) {
			board = new SwarmLeaderboard(id);
			boards.put(id, board);
		}
		cb.gotLeaderboard(board);
	}

	public void submitScore(int score) {
		scores.add(score);
	}

	String describe() {
		List<Integer> best = new ArrayList<Integer>(scores);
		Collections.sort(best, Collections.reverseOrder());
		StringBuilder text = new StringBuilder("Leaderboard " + id + "\n");
		for (int i = 0; i < best.size(); i++) {
			text.append(i + 1).append(". ").append(best.get(i)).append('\n');
		}
		return text.toString();
	}
}
