/*
 * Stand-in for the Swarm SDK's authentication packet (not the real SDK): the client's id.
 */
package com.swarmconnect.packets;

public class PacketAuth extends Packet {

	public final String clientId;

	public PacketAuth(String clientId) {
		super(Packets.AUTH, clientId);
		this.clientId = clientId;
	}
}
