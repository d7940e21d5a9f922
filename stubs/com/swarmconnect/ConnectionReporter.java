/*
 * Stand-in for the Swarm SDK's ConnectionReporter (not the real SDK): logs the push connection's
 * ups and downs instead of reporting them to Swarm.
 */
package com.swarmconnect;

import android.util.Log;

public class ConnectionReporter {

	private static final String TAG = "SwarmPush";

	public static void reportConnected() {
		Log.i(TAG, "connected");
	}

	public static void reportDisconnected(String clientId, int appId, int uptime, String cause) {
		Log.i(TAG, "disconnected: client " + clientId + ", app " + appId + ", up " + uptime + " s, " + cause);
	}
}
