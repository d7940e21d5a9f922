/*
 * Keeps one long-lived socket connection to a push server open while the Android service runs, and
 * turns what the server sends into tray notifications or calls to an app-supplied receiver.
 * connect() first gets a host name over HTTP, cached for 30 minutes, then opens the connection on
 * a background thread. The connection calls back into onConnected, onPacketReceived and
 * onConnectionLost. All connection, host and timer state is static, so every instance and timer
 * thread shares it. A failed or lost connection retries after a delay that doubles up to six
 * hours, and a successful connect resets it to ten seconds.
 */
package com.swarmconnect;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.swarmconnect.packets.Packet;
import com.swarmconnect.packets.PacketAuth;
import com.swarmconnect.packets.PacketNotification;
import com.swarmconnect.packets.PacketPong;
import com.swarmconnect.packets.Packets;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends Service implements ConnectionListener {
	/** Class for clients to access */
	public class LocalBinder extends Binder {
	}
	// This is the object that receives interactions from clients.
	private LocalBinder binder = new LocalBinder();

	public static final int TRAY_NOTIFICATION_ID = 1283761;
	/**
	 * Milliseconds before the next reconnect. scheduleReconnect uses the current value and then
	 * doubles it, so the retries wait 10 s, 20 s, 40 s and so on, up to the six-hour cap.
	 */
	private static int reconnectDelay = 10000;
	/**
	 * Set when a connection comes up; onConnectionLost reports the uptime in seconds from it.
	 */
	private static long connectedTime = 0;

	private static SwarmConnection connection;
	private static String host = null;
	private static Handler handler;
	private static Timer reconnectTimer, pingTimer;

	/**
	 * Stops a second host lookup from starting while one is still running. Both lookup callbacks
	 * clear it again.
	 */
	private static boolean fetchingHost = false;
	private static long hostFetchTime = 0;

	/**
	 * Returned from onStartCommand. It is START_STICKY unless setStartFlags changes it.
	 */
	private static int startFlags = START_STICKY;

	protected static void resetReconnectDelay() {
		reconnectDelay = 10000;
	}

	protected static void setStartFlags(int flags) {
		startFlags = flags;
	}

	private class Notifier {
		public void showNotification(Context context, String title, String text, String url) {
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			Notification notification = new Notification(NotificationService.this.getApplicationInfo().icon, title, System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			Intent notificationIntent = null;

			// If there is a URL, open it, otherwise launch the app
			if (url != null && url.length() > 0 && url.startsWith("http")) {
				notificationIntent = new Intent(Intent.ACTION_VIEW);
				notificationIntent.setData(Uri.parse(url));
			} else {
				notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			}

			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

			notification.contentIntent = contentIntent;
			notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
			notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);

			//pass notification to the NotificationManager:
			nm.notify(TRAY_NOTIFICATION_ID, notification);
		}
	}

	/**
	 * Build.VERSION.SDK is a string and is parsed here. Below level 4 the notification is dropped
	 * without notice.
	 */
	private void showTrayNotification(String title, String text, String url) {
		log("Show a notification");
		// Check if we can send notifications (requires API level 4 or later)
		if (Integer.parseInt(Build.VERSION.SDK) >= 4)
			new Notifier().showNotification(this, title, text, url);
	}

	/**
	 * Take action on a notification from the server
	 */
	private void handleNotification(JSONObject notif) throws JSONException {
		// The "type" field picks the handling: "tray" shows a notification and "custom" passes the
		// raw data string to the app's receiver. Any other value is ignored, including a missing
		// type, which optString returns as empty.
		String type = notif.optString("type");

		// Show a regular tray notification
		if (type.equalsIgnoreCase("tray")) {			
			// getJSONObject throws when "data" is missing. fetchNotifications catches the throw
			// outside its loop, so the rest of that batch is not handled.
			JSONObject data = notif.getJSONObject("data");
			String title = data.optString("title");
			String text = data.optString("description");
			String action = data.optString("action");

			// A URL is passed only when action is "url", in any case. A tray entry with an empty
			// title shows nothing.
			String url = null;
			if (action != null && action.equalsIgnoreCase("url")) {
				url = data.optString("url");
			}

			if (title != null &&title.length() > 0)
				showTrayNotification(title, text, url);
		}

		// Pass the custom data to the app's push receiver class
		else if (type.equalsIgnoreCase("custom")) {	
			// The receiver class named by SwarmIO is loaded through this class's loader and built
			// with its no-argument constructor for each push. A load or construction failure is
			// printed and that push is dropped.
			String data = notif.optString("data");

			String pushClassName = SwarmIO.getPushReceiverClassName(this);
			if (pushClassName != null) {
				Class<PushReceiver> pushCls = null;
				try {
					pushCls = (Class<PushReceiver>) NotificationService.class.getClassLoader().loadClass(pushClassName);
				} catch(Exception e) {
					e.printStackTrace();
				}

				if (pushCls != null) {
					PushReceiver pushReceiver;
					try {
						pushReceiver = pushCls.newInstance();
						pushReceiver.pushReceived(this, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}			
		}
	}

	private static void log(String str) {
	}

	/**
	 * Cancels any pending retry first, so at most one reconnect is waiting. The next delay is
	 * min(21600000, delay * 2), so a delay of 20000 becomes 40000.
	 */
	private void scheduleReconnect() {
		if (reconnectTimer != null) {
			reconnectTimer.cancel();
			reconnectTimer.purge();
			reconnectTimer = null;
		}

		reconnectTimer = new Timer();
		reconnectTimer.schedule(new TimerTask() {
			public void run() {
				connect();
			}
		}, reconnectDelay);

		reconnectDelay = Math.min(1000 * 60 * 60 * 6, reconnectDelay * 2);
	}

	private void scheduleNotificationFetch() {
		// Posting to the handler made in onCreate runs the fetch on that thread, not on the socket
		// or timer thread that asked for it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				fetchNotifications();
			}
		});
	}

	private void fetchNotifications() {
		AsyncHttp.fetchURL("https://api.example/notifications.php?clientid=" + SwarmIO.getClientId(this) + "&app_id=" + SwarmIO.getAppId(this) + "&auth=" + SwarmIO.getAuthToken(this), new AsyncHttp.AsyncCB() {
			@Override
			public void gotURL(String content) {
				if (content != null && content.length() > 0) {
					try {
						JSONObject jobj = new JSONObject(content);
						if (jobj != null) {
							JSONArray notifs = jobj.getJSONArray("notifications");
							if (notifs != null) {
								// The list is fetched even when push is off, but then no entry is
								// handled.
								if (SwarmIO.getPushEnabled(NotificationService.this)) {
									for (int i = 0; i < notifs.length(); i++) {
										// Each array entry is read as a string and parsed again
										// into an object.
										handleNotification(new JSONObject(notifs.getString(i)));
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public static void forceDisconnect(String reason) {
		// Does nothing without a connection. Unlike onDestroy, it neither clears the field nor
		// cancels the timers.
		if (connection != null) {
			connection.close(new Throwable(reason));
		}
	}

	public void connect() {
		log("Connect(), conn: " + connection);
		// Returns at once while a connection exists. With no host, or a host older than 30
		// minutes, it looks one up, and the lookup callback calls connect() again.
		if (connection == null) {
			// Expire the cached host after 30 minutes
			if (System.currentTimeMillis() - hostFetchTime > 1000 * 60 * 30)
				host = null;

			if (host == null)
				getHost();
			else {
				new Thread() {
					@Override
					public void run() {
						// Fire up a connection
						// (one thread at a time, so that two connect() calls make one connection)
						synchronized (NotificationService.class) {
							// The null test is repeated under the lock because several threads can
							// pass the outer test before one of them sets connection.
							if (connection == null) {
								try {
									connection = new SwarmConnection(host, 9210, NotificationService.this);
									connection.start(30000);
								} catch (IOException e) {
									e.printStackTrace();
									// Clearing the field lets the connect() run by the retry timer
									// try again.
									connection = null;

									scheduleReconnect();
								}
							}
						}
					}
				}.start();
			}
		}
	}

	public void getHost() {
		if (!fetchingHost) {
			fetchingHost = true;

			AsyncHttp.fetchURL("http://host-lookup.example", new AsyncHttp.AsyncCB() {
				@Override
				public void gotURL(String content) {
					log("getHost(): " + content);
					hostFetchTime = System.currentTimeMillis();
					// The response body is used unchanged as the host name.
					host = content;
					fetchingHost = false;
					connect();
				}

				@Override
				public void requestFailed(Exception e) {
					fetchingHost = false;

					// A failed lookup retries through the same backoff as a failed connection.
					scheduleReconnect();
				}
			});
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onConnected(SwarmConnection conn) {
		log("onConnected");

		// Start the uptime
		connectedTime = System.currentTimeMillis();		

		ConnectionReporter.reportConnected();

		// On connect, fetch notifications
		scheduleNotificationFetch();

		// Reset reconnect time
		reconnectDelay = 10000;

		// The ping timer is made only if none exists, so repeated connects do not stack timers.
		// The first ping goes after 14 minutes and then every 28 minutes.
		if (pingTimer == null) {
			pingTimer = new Timer();
			pingTimer.schedule(new TimerTask() {
				public void run() {
					if (connection != null) {
						connection.send(Packets.pingPayload);
					}
				}
			}, 1000 * 60 * 14, 1000 * 60 * 28);
		}
	}

	@Override
	public void onConnectionLost(SwarmConnection conn, Throwable cause) {
		log("onConnectionLost: " + cause + ", conn: " + connection);
		try {
			// For example, 90500 ms since connecting gives an uptime of 90. Any failure in
			// reporting, including a null cause, is swallowed.
			int uptime = (int)((System.currentTimeMillis() - connectedTime) / 1000);
			ConnectionReporter.reportDisconnected(SwarmIO.getClientId(this), SwarmIO.getAppId(this), uptime, cause.toString());
		} catch(Exception e) {}
		// Clears the field only when the lost connection is the current one, so a late callback
		// from an old connection does not drop a newer one.
		if (connection == conn)
			connection = null;

		if (pingTimer != null) {
			pingTimer.cancel();
			pingTimer.purge();
			pingTimer = null;
		}

		scheduleReconnect();
	}

	@Override
	public void onCreate() {
		// Must exist before connect(), because a connection can post fetches to it.
		handler = new Handler();
		connect();
	}

	@Override
	public void onDestroy() {
		log("Stopping connection...");
		if (connection != null) {
			connection.close(new Throwable("NotificationService.onDestroy"));
			connection = null;
		}

		// The close above reports a lost connection, which schedules a reconnect: a destroyed
		// service stays down
		if (reconnectTimer != null) {
			reconnectTimer.cancel();
			reconnectTimer.purge();
			reconnectTimer = null;
		}

		if (pingTimer != null) {
			pingTimer.cancel();
			pingTimer.purge();
			pingTimer = null;
		}		
	}

	@Override
	public void onPacketReceived(int typeId, byte[] data) throws IOException {
		// Packets are ignored while no connection is set, and exceptions thrown while handling
		// them are swallowed.
		if (connection != null) {
			log("onPacketReceived: " + typeId);

			try {
				// Server asks for authentication
				if (typeId == Packets.AUTH_REQUEST) {
					// AUTH_REQUEST is answered with the client id.
					PacketAuth auth_pkt = new PacketAuth(SwarmIO.getClientId(this));
					connection.send(auth_pkt.getPayload());
				}

				// Server ping
				else if (typeId == Packets.PING) {
					PacketPong pong = new PacketPong();
					connection.send(pong.getPayload());
				}				

				// New notification for a client
				else if (typeId == Packets.NOTIFICATION) {
					// The packet carries only a client id. When it matches this device's id, a
					// full HTTP fetch brings the notification contents.
					PacketNotification notif_packet = (PacketNotification) Packet.build(data, typeId);

					if (notif_packet.clientId.equals(SwarmIO.getClientId(this))) {
						scheduleNotificationFetch();
					}
				}
			} catch(Exception e) {}
		}
	}	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start request tries to connect. connect() returns at once when already connected.
		connect();

		return startFlags;
	}

}
