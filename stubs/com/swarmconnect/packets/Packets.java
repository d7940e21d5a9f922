/*
 * Stand-in for the Swarm SDK's packet catalogue (not the real SDK): the packet types of the push
 * connection, the same at both ends.
 */
package com.swarmconnect.packets;

public class Packets {

	/** Server to client: authenticate. */
	public static final int AUTH_REQUEST = 2;
	/** Client to server: PacketAuth. */
	public static final int AUTH = 3;
	/** Either way: are you there? */
	public static final int PING = 4;
	/** The answer to a ping. */
	public static final int PONG = 5;
	/** Server to client: PacketNotification. */
	public static final int NOTIFICATION = 6;

	public static final byte[] pingPayload = new Packet(PING).getPayload();
}
