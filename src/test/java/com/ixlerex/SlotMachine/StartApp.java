/*
 * Starts the app under Robolectric as a launcher would, with native graphics so real pixels are
 * drawn. It runs the main looper in step with wall time for a set number of seconds, so that the
 * service's own threads can work. It then prints the visible texts, the push log and the posted
 * notifications, and saves a screenshot. The activity is started first, then whatever service it
 * asked for, so the service sees the state the activity left.
 */
package com.ixlerex.SlotMachine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does: the activity that the launcher intent resolves to, then the
 * service that the app asked for; prints the texts on the screen and writes target/screenshot.png.
 * Not a test: run it with  mvn -q test -Dtest=StartApp  (add -Dseconds=N to let it run longer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's device has no id of its own; a real one has its ANDROID_ID (the push client id)
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5107a11d");
		// Resolved from the manifest's launcher entry, so no activity class is named here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
		// Runs the work that the activity posted while being set up, including its request to
		// start the service.
		shadowOf(Looper.getMainLooper()).idle();

		// Only the first service requested is started. null means none was asked for.
		Intent service = shadowOf(app).getNextStartedService();
		if (service != null) {
			Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
					.create().startCommand(0, 1);
			System.out.println("started " + service.getComponent().getClassName());
		}
		// Two seconds unless -Dseconds gives another whole number.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 2);
		while (System.currentTimeMillis() < end) {
			// The looper clock moves 50 ms and the thread sleeps 50 ms, so the looper's clock
			// keeps pace with the service's threads, which run in real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}

		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SwarmPush")) {
			System.out.println("push service: " + item.msg);
		}
		View window = activity.getWindow().getDecorView();
		print(window);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " - "
					+ n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		// The bitmap is the size of the decor view after setup, and drawing the whole decor gives
		// the full screen.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(shot));
		// The path is relative to the working folder, so the target folder must already exist
		// there.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}

	private static void print(View view) {
		// An invisible view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Buttons are TextViews too, so their labels print as well. Views without an id print
			// their text with no name in front.
			String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
			System.out.println(name + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
