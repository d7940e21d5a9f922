/*
 * Produces one device identifier and caches it in a static field for later calls. The method is
 * synchronized, so concurrent first calls do a single lookup.
 */
package com.swarmconnect.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	/*
	 * Cached device id. getDeviceId() first tries the Android serial number, then the IMEI
	 * (International Mobile Equipment Identity) of the phone, and finally the Android Id.
	 * It returns an empty string if no id can be found.
	 */
	private static String cachedDeviceId = null;
	public static synchronized String getDeviceId(Context context) {
		// An empty cached value is not trusted, so the lookup runs again.
		if (cachedDeviceId != null && cachedDeviceId.length() > 0) {
			return cachedDeviceId;
		}

		try {
			// Since API 9 (Gingerbread) Android has a serial number
			if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
				cachedDeviceId = new SerialGetter().getSerial();
				// A serial equal to Build.UNKNOWN is rejected and is overwritten by the next
				// source tried.
				if (cachedDeviceId != null && !Build.UNKNOWN.equals(cachedDeviceId))
					return cachedDeviceId;
			}

			// Try getting IMEI
			try {
				TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (telManager != null) {
					cachedDeviceId = telManager.getDeviceId();
					if (cachedDeviceId != null && cachedDeviceId.length() > 0) {
						// Don't use it if it's all 0's
						if (cachedDeviceId.replaceAll("0+", "0").equals("0") == false) {
							return cachedDeviceId;
						}
					}
				}
			} catch (SecurityException e) {
				// No phone-state permission: go on to the ANDROID_ID
			}

			// Try getting the ANDROID_ID
			cachedDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			// An empty ANDROID_ID is returned as is. The check at the top then makes the next call
			// look it up again.
			if (cachedDeviceId != null) {
				return cachedDeviceId;
			}
		} catch(Exception e) {
			// Keep no rejected candidate (such as the unknown serial) as the id
			cachedDeviceId = null;
		}

		// Reached when every source gave null or an exception was thrown.
		return "";
	}

	/**
	 * Reads the serial number; only used on API 9 and up
	 */
	public static class SerialGetter {
		public String getSerial() {
			String serial = null;
			// An exception while reading the field leaves the result null.
			try {
				serial = Build.SERIAL;
			} catch (Exception e) {}
			return serial;
		}
	}
}
