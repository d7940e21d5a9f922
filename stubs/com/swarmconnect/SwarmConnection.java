/*
 * Stand-in for the Swarm SDK's push connection (not the real SDK): a TCP connection that carries
 * the frames of com.swarmconnect.packets.Packet. It reads on a thread of its own and reports a
 * loss once: on close, on a read or write error, or at the end of the stream.
 */
package com.swarmconnect;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SwarmConnection {

	private final String host;
	private final int port;
	private final ConnectionListener listener;
	private Socket socket;
	private DataOutputStream out;
	private boolean lost;

	public SwarmConnection(String host, int port, ConnectionListener listener) {
		this.host = host;
		this.port = port;
		this.listener = listener;
	}

	/**
	 * For the stand-in push server: a connection over a socket it accepted.
	 */
	public SwarmConnection(Socket socket, ConnectionListener listener) {
		this(null, 0, listener);
		this.socket = socket;
	}

	/**
	 * Connects (unless the socket is already connected), tells the listener, then reads packets
	 * on a new thread and hands each one to the listener.
	 */
	public void start(int timeoutMs) throws IOException {
		if (socket == null) {
			Socket newSocket = new Socket();
			newSocket.connect(new InetSocketAddress(host, port), timeoutMs);
			socket = newSocket;
		}
		out = new DataOutputStream(socket.getOutputStream());
		final DataInputStream in = new DataInputStream(socket.getInputStream());
		listener.onConnected(this);
		new Thread("SwarmConnection reader") {
			@Override
			public void run() {
				try {
					while (true) {
						int typeId = in.readInt();
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						listener.onPacketReceived(typeId, data);
					}
				} catch (IOException e) {
					lose(e);
				}
			}
		}.start();
	}

	/**
	 * Writes one whole packet, as made by a Packet's getPayload.
	 */
	public void send(byte[] payload) {
		try {
			synchronized (this) {
				out.write(payload);
				out.flush();
			}
		} catch (IOException e) {
			lose(e);
		}
	}

	public void close(Throwable cause) {
		lose(cause);
	}

	private void lose(Throwable cause) {
		synchronized (this) {
			if (lost) {
				return;
			}
			lost = true;
		}
		try {
			socket.close();
		} catch (IOException e) {
		}
		listener.onConnectionLost(this, cause);
	}
}
