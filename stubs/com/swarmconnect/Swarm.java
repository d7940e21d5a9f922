/*
 * Stand-in for the Swarm SDK's Swarm class (not the real SDK; no network): init keeps the
 * activity and the app's id and key, asks Android to start the push service and signs in one
 * local player; showDashboard lists the leaderboards kept on this device.
 */
package com.swarmconnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.swarmconnect.delegates.SwarmLoginListener;

public class Swarm {

	static Activity activity;
	static int appId;
	static String appKey;

	public static void init(Activity activity, int appId, String appKey, SwarmLoginListener listener) {
		Swarm.activity = activity;
		Swarm.appId = appId;
		Swarm.appKey = appKey;
		activity.startService(new Intent(activity, NotificationService.class));
		listener.loginStarted();
		listener.userLoggedIn(new SwarmActiveUser());
	}

	/**
	 * A dialog on the activity given to init, with each leaderboard's scores, best first.
	 */
	public static void showDashboard() {
		StringBuilder text = new StringBuilder();
		for (SwarmLeaderboard board : SwarmLeaderboard.boards.values()) {
			text.append(board.describe());
		}
		new AlertDialog.Builder(activity)
				.setTitle("Leaderboards")
				.setMessage(text.length() > 0 ? text : "No scores yet")
				.setPositiveButton("OK", null)
				.show();
	}
}
