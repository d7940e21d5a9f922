/*
 * Stand-in for the Swarm SDK's ConnectionListener (not the real SDK): hears a SwarmConnection.
 */
package com.swarmconnect;

import java.io.IOException;

public interface ConnectionListener {

	void onConnected(SwarmConnection conn);

	void onConnectionLost(SwarmConnection conn, Throwable cause);

	void onPacketReceived(int typeId, byte[] data) throws IOException;
}
