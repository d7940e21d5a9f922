/*
 * Stand-in for the Swarm SDK's notification packet (not the real SDK): news waits on the server
 * for this client id.
 */
package com.swarmconnect.packets;

public class PacketNotification extends Packet {

	public final String clientId;

	public PacketNotification(String clientId) {
		super(Packets.NOTIFICATION, clientId);
		this.clientId = clientId;
	}
}
