/*
 * Stand-in Swarm push server (a game's server, not rebuilt: a plain one for this machine). It
 * listens for push connections on port 9210 of the loopback address, asks each client to
 * authenticate and keeps it under its client id, pings, and sends notification packets. It is
 * also an HTTP proxy on the loopback address for the two addresses that NotificationService
 * names: the host lookup, answered with this machine's host name, and notifications.php,
 * answered with the notifications waiting for the client id that it gives. An https address comes
 * as a CONNECT tunnel, which ends here in TLS with the key and certificate for api.example in
 * push-server.p12 (beside this file), the certificate that the test device trusts (pom.xml).
 * Point the app at it with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<the proxy port>, and the
 * same for https.proxyHost and https.proxyPort.
 *
 * From the command line: PushServer [proxy port, default 8089], then on standard input
 *   ping                          ping every client
 *   notify <client id> <entry>    e.g. notify abc {"type":"tray","data":{"title":"Hi","description":"A bonus"}}
 */
package com.swarmconnect.server;

import com.swarmconnect.ConnectionListener;
import com.swarmconnect.SwarmConnection;
import com.swarmconnect.packets.Packet;
import com.swarmconnect.packets.PacketAuth;
import com.swarmconnect.packets.PacketNotification;
import com.swarmconnect.packets.PacketPong;
import com.swarmconnect.packets.Packets;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class PushServer {

	public static final int PUSH_PORT = 9210;
	private static final String KEY_STORE = "stubs/com/swarmconnect/server/push-server.p12";
	private static final String KEY_STORE_PASSWORD = "push-server";

	private final ServerSocket pushSocket;
	private final ServerSocket proxySocket;
	private final SSLContext tlsContext;
	private final Map<String, SwarmConnection> clients = new ConcurrentHashMap<String, SwarmConnection>();
	private final Map<String, List<String>> waiting = new HashMap<String, List<String>>();
	private final List<String> log = new CopyOnWriteArrayList<String>();

	public PushServer(int proxyPort) throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		pushSocket = new ServerSocket(PUSH_PORT, 50, loopback);
		proxySocket = new ServerSocket(proxyPort, 50, loopback);
		tlsContext = tlsContext();
		new Thread("PushServer") {
			@Override
			public void run() {
				acceptClients();
			}
		}.start();
		new Thread("PushServer proxy") {
			@Override
			public void run() {
				answerRequests();
			}
		}.start();
	}

	/** TLS with the key and certificate (for api.example) in KEY_STORE. */
	private static SSLContext tlsContext() throws IOException {
		try (InputStream in = new FileInputStream(KEY_STORE)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, KEY_STORE_PASSWORD.toCharArray());
			KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			managers.init(keys, KEY_STORE_PASSWORD.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(managers.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	public int getProxyPort() {
		return proxySocket.getLocalPort();
	}

	/** What the server has seen, a line each: authentications, pongs, tunnels, fetches, losses. */
	public List<String> getLog() {
		return log;
	}

	public void ping() {
		for (SwarmConnection client : clients.values()) {
			client.send(Packets.pingPayload);
		}
	}

	/**
	 * Keeps the entry (a JSON object) for the client and tells every client that news waits for
	 * that client id.
	 */
	public void notify(String clientId, String entry) {
		synchronized (waiting) {
			List<String> entries = waiting.get(clientId);
			if (entries == null) {
				entries = new ArrayList<String>();
				waiting.put(clientId, entries);
			}
			entries.add(entry);
		}
		byte[] payload = new PacketNotification(clientId).getPayload();
		for (SwarmConnection client : clients.values()) {
			client.send(payload);
		}
	}

	public void close() {
		try {
			pushSocket.close();
			proxySocket.close();
		} catch (IOException e) {
		}
		for (SwarmConnection client : clients.values()) {
			client.close(new Throwable("server closed"));
		}
	}

	private void acceptClients() {
		while (true) {
			final Socket socket;
			try {
				socket = pushSocket.accept();
			} catch (IOException e) {
				return;
			}
			final String[] clientId = new String[1];
			final SwarmConnection[] conn = new SwarmConnection[1];
			conn[0] = new SwarmConnection(socket, new ConnectionListener() {
				public void onConnected(SwarmConnection c) {
					c.send(new Packet(Packets.AUTH_REQUEST).getPayload());
				}

				public void onConnectionLost(SwarmConnection c, Throwable cause) {
					if (clientId[0] != null) {
						clients.remove(clientId[0], c);
						log("client " + clientId[0] + " left: " + cause);
					}
				}

				public void onPacketReceived(int typeId, byte[] data) {
					if (typeId == Packets.AUTH) {
						String id = ((PacketAuth) Packet.build(data, typeId)).clientId;
						if (id.isEmpty()) {
							conn[0].close(new Throwable("no client id"));
							return;
						}
						clientId[0] = id;
						clients.put(id, conn[0]);
						log("client " + id + " authenticated");
					} else if (typeId == Packets.PING) {
						conn[0].send(new PacketPong().getPayload());
					} else if (typeId == Packets.PONG) {
						log("pong from " + clientId[0]);
					}
				}
			});
			try {
				conn[0].start(0);
			} catch (IOException e) {
				log("client failed: " + e);
			}
		}
	}

	/**
	 * Answers each request that comes through the proxy, one at a time: the request line names
	 * the whole address.
	 */
	private void answerRequests() {
		while (true) {
			try (Socket socket = proxySocket.accept()) {
				Socket client = socket;
				String[] request = readRequest(client);
				if (request[0].equals("CONNECT")) {
					// an https address: the tunnel ends here, in TLS with the stand-in's certificate
					log("tunnel to " + request[1]);
					socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
					SSLSocket tls = (SSLSocket) tlsContext.getSocketFactory().createSocket(socket, null, socket.getPort(), false);
					tls.setUseClientMode(false);
					client = tls;
					request = readRequest(client);
				}
				byte[] body = answer(URI.create(request[1])).getBytes(StandardCharsets.UTF_8);
				OutputStream out = client.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + body.length
						+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
				out.write(body);
			} catch (IOException e) {
				if (proxySocket.isClosed()) {
					return;
				}
			} catch (RuntimeException e) {
				log("bad request: " + e);
			}
		}
	}

	/** The request line's words; the headers say nothing that the answer needs. */
	private static String[] readRequest(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		String[] request = in.readLine().split(" ");
		while (!in.readLine().isEmpty()) {
		}
		return request;
	}

	private String answer(URI uri) {
		if (!uri.getPath().endsWith("/notifications.php")) {
			return InetAddress.getLoopbackAddress().getHostName();
		}
		String clientId = queryValue(uri, "clientid");
		List<String> entries;
		synchronized (waiting) {
			entries = waiting.remove(clientId);
		}
		if (entries == null) {
			entries = new ArrayList<String>();
		}
		log("served " + entries.size() + " notification(s) to " + clientId);
		return "{\"notifications\": [" + String.join(",", entries) + "]}";
	}

	private static String queryValue(URI uri, String name) {
		String query = uri.getQuery() == null ? "" : uri.getQuery();
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return "";
	}

	private void log(String text) {
		log.add(text);
		System.out.println("[push server] " + text);
	}

	public static void main(String[] args) throws IOException {
		PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		server.log("push connections on port " + PUSH_PORT + ", proxy on port " + server.getProxyPort());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().split(" ", 3);
			if (words[0].equals("ping")) {
				server.ping();
			} else if (words[0].equals("notify") && words.length == 3) {
				server.notify(words[1], words[2]);
			} else if (!words[0].isEmpty()) {
				server.log("commands: ping | notify <client id> <entry>");
			}
		}
	}
}
