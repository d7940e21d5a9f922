/*
 * Stand-in for the Swarm SDK's pong packet (not the real SDK): the answer to a ping.
 */
package com.swarmconnect.packets;

public class PacketPong extends Packet {

	public PacketPong() {
		super(Packets.PONG);
	}
}
