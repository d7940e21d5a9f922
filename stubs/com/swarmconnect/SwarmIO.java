/*
 * Stand-in for the Swarm SDK's SwarmIO (not the real SDK): the push settings. The client id is
 * the device id, the app id the one given to Swarm.init; the rest are kept in the shared
 * preferences "swarm": "auth_token" (empty unless set), "push_enabled" (on unless switched off)
 * and "push_receiver" (the class name of the app's PushReceiver, none unless set).
 */
package com.swarmconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.swarmconnect.utils.DeviceUtils;

public class SwarmIO {

	private static SharedPreferences settings(Context context) {
		return context.getSharedPreferences("swarm", Context.MODE_PRIVATE);
	}

	public static String getClientId(Context context) {
		return DeviceUtils.getDeviceId(context);
	}

	public static int getAppId(Context context) {
		return Swarm.appId;
	}

	public static String getAuthToken(Context context) {
		return settings(context).getString("auth_token", "");
	}

	public static boolean getPushEnabled(Context context) {
		return settings(context).getBoolean("push_enabled", true);
	}

	public static String getPushReceiverClassName(Context context) {
		return settings(context).getString("push_receiver", null);
	}
}
