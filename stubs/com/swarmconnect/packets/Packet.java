/*
 * Stand-in for the Swarm SDK's packet base (not the real SDK). One frame on the push connection:
 * the type (int), the length of the body (int), the body; SwarmConnection reads the same.
 */
package com.swarmconnect.packets;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class Packet {

	private final int typeId;
	private final byte[] body;

	public Packet(int typeId) {
		this(typeId, "");
	}

	protected Packet(int typeId, String body) {
		this.typeId = typeId;
		this.body = body.getBytes(StandardCharsets.UTF_8);
	}

	public byte[] getPayload() {
		return ByteBuffer.allocate(8 + body.length).putInt(typeId).putInt(body.length).put(body).array();
	}

	/**
	 * The packet of a frame's type and body, as SwarmConnection hands them on.
	 */
	public static Packet build(byte[] data, int typeId) {
		String text = new String(data, StandardCharsets.UTF_8);
		switch (typeId) {
		case Packets.AUTH:
			return new PacketAuth(text);
		case Packets.NOTIFICATION:
			return new PacketNotification(text);
		default:
			return new Packet(typeId);
		}
	}
}
