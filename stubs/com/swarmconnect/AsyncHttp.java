/*
 * Stand-in for the Swarm SDK's AsyncHttp (not the real SDK): an HTTP GET on a thread of its own,
 * its answer handed to the callback on the main thread. It goes through the JVM's proxy
 * settings (http.proxyHost, http.proxyPort, and https.proxyHost, https.proxyPort for an https
 * address) like any HttpURLConnection.
 */
package com.swarmconnect;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AsyncHttp {

	public static abstract class AsyncCB {
		public abstract void gotURL(String content);

		public void requestFailed(Exception e) {
		}
	}

	public static void fetchURL(final String url, final AsyncCB cb) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread("AsyncHttp") {
			@Override
			public void run() {
				try {
					final String content = get(url);
					main.post(new Runnable() {
						public void run() {
							cb.gotURL(content);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							cb.requestFailed(e);
						}
					});
				}
			}
		}.start();
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			InputStream in = connection.getInputStream();
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}
}
