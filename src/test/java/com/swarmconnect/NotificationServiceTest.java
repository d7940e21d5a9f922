/*
 * Runs NotificationService against a local PushServer. Both the http and https proxy settings of
 * the JVM point at that server, so the service's connections and fetches reach it and are recorded
 * in its log. Setup waits until the client has authenticated and has fetched an empty queue, so
 * each test starts connected. Teardown destroys the service, closes the server and clears the
 * proxy settings so later tests connect directly. Tests push packets through server.notify and
 * read the results from the log, the posted notifications, or Receiver.
 */
package com.swarmconnect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.ixlerex.SlotMachine.MainActivity;
import com.swarmconnect.server.PushServer;
import com.swarmconnect.utils.DeviceUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	public static class Receiver implements PushReceiver {
		/**
		 * The test only names this class in the settings, so the payload it last received is read
		 * back through a static field.
		 */
		static String data;

		public void pushReceived(Context context, String data) {
			Receiver.data = data;
		}
	}

	private Application app;
	private PushServer server;
	private ServiceController<NotificationService> service;
	private String clientId;

	@Before
	public void startServiceAndServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "client-1");
		// The id is read back rather than assumed, because getDeviceId prefers a serial or IMEI
		// when there is one.
		clientId = DeviceUtils.getDeviceId(app);
		server = new PushServer(0);
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "localhost");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.getProxyPort()));
		}
		service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		await("authenticated", () -> server.getLog().contains("client " + clientId + " authenticated"));
		await("fetch on connect", () -> server.getLog().contains("served 0 notification(s) to " + clientId));
	}

	@After
	public void stop() {
		service.destroy();
		server.close();
		for (String scheme : new String[] { "http", "https" }) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
	}

	private static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// Waits up to 20 seconds, idling the main looper every 20 ms so work that the service
		// posts there runs while its threads continue.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private List<Notification> shown() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private SharedPreferences.Editor settings() {
		return app.getSharedPreferences("swarm", Context.MODE_PRIVATE).edit();
	}

	private int count(String prefix) {
		int n = 0;
		for (String line : server.getLog()) {
			n += line.startsWith(prefix) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aTrayNotificationForThisClientIsShown() throws Exception {
		server.notify(clientId, "{\"type\":\"tray\",\"data\":{\"title\":\"Free spins\",\"description\":\"Come back\",\"action\":\"url\",\"url\":\"http://example.org/bonus\"}}");
		await("notification", () -> shown().size() == 1);
		// the fetch carries the auth token, so it goes over https
		assertTrue(server.getLog().contains("tunnel to api.example:443"));
		Notification n = shown().get(0);
		assertEquals("Free spins", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Auto-cancel removes the notification once it is tapped.
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, opens.getAction());
		assertEquals("http://example.org/bonus", opens.getDataString());

		server.notify(clientId, "{\"type\":\"tray\",\"data\":{\"title\":\"Jackpot\",\"description\":\"Play now\"}}");
		// Waits for the first posted notification to show the new title.
		await("second notification", () -> "Jackpot".equals(shown().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
		opens = shadowOf(shown().get(0).contentIntent).getSavedIntent();
		// With no url action, tapping the notification opens MainActivity.
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void anotherClientsPacketFetchesNothingAndAPingIsAnswered() throws Exception {
		int served = count("served");
		server.notify("client-2", "{\"type\":\"tray\",\"data\":{\"title\":\"Not yours\"}}");
		server.ping();
		// The pong proves the packet for the other client was read before the counts below are
		// compared.
		await("pong", () -> server.getLog().contains("pong from " + clientId));
		shadowOf(getMainLooper()).idle();
		// Gives a stray fetch time to happen, so an unchanged served count means none was made.
		Thread.sleep(200);
		assertEquals(served, count("served"));
		assertTrue(shown().isEmpty());
	}

	@Test
	public void pushSwitchedOffShowsNothingAndCustomDataGoesToThePushReceiver() throws Exception {
		settings().putBoolean("push_enabled", false).commit();
		server.notify(clientId, "{\"type\":\"tray\",\"data\":{\"title\":\"Hidden\"}}");
		// With push switched off, the notification is still fetched but never shown.
		await("fetch", () -> server.getLog().contains("served 1 notification(s) to " + clientId));
		shadowOf(getMainLooper()).idle();
		assertTrue(shown().isEmpty());

		settings().putBoolean("push_enabled", true).putString("push_receiver", Receiver.class.getName()).commit();
		Receiver.data = null;
		// A custom packet goes to the receiver named in the settings, and no tray notification is
		// shown.
		server.notify(clientId, "{\"type\":\"custom\",\"data\":\"bonus=5\"}");
		await("custom push", () -> "bonus=5".equals(Receiver.data));
		assertTrue(shown().isEmpty());
	}

	@Test
	public void aLostConnectionIsFollowedByANewOneButADestroyedServiceStaysDown() throws Exception {
		NotificationService.forceDisconnect("test");
		await("disconnect", () -> count("client " + clientId + " left") == 1);
		// After a forced drop, the service authenticates a second time on its own.
		await("reconnect", () -> count("client " + clientId + " authenticated") == 2);

		Field delay = NotificationService.class.getDeclaredField("reconnectDelay");
		delay.setAccessible(true);
		// A short static delay means any reconnect after destroy would fall within the one-second
		// sleep, so a count still at 2 shows that none was made.
		delay.set(null, 100);
		service.destroy();
		await("disconnect on destroy", () -> count("client " + clientId + " left") == 2);
		Thread.sleep(1000);
		assertEquals(2, count("client " + clientId + " authenticated"));
	}
}
