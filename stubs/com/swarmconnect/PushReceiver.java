/*
 * Stand-in for the Swarm SDK's PushReceiver (not the real SDK): what an app implements to get
 * the data of a custom push; SwarmIO's "push_receiver" setting names the class.
 */
package com.swarmconnect;

import android.content.Context;

public interface PushReceiver {

	void pushReceived(Context context, String data);
}
