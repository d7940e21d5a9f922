/*
 * Checks which value DeviceUtils.getDeviceId picks as the device id. Before each call, deviceId
 * clears the cached static value and sets the serial, IMEI and Android id, so each case is
 * computed afresh.
 */
package com.swarmconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.swarmconnect.utils.DeviceUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private String deviceId(String serial, String imei, String androidId) throws Exception {
		Field cached = DeviceUtils.class.getDeclaredField("cachedDeviceId");
		cached.setAccessible(true);
		// Cleared through reflection, since otherwise the first id found would be returned for
		// every case.
		cached.set(null, null);
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
		return DeviceUtils.getDeviceId(app);
	}

	@Test
	public void theSerialElseTheImeiElseTheAndroidIdElseNothing() throws Exception {
		assertEquals("SER1", deviceId("SER1", "356938035643809", "a1"));
		assertEquals("356938035643809", deviceId(Build.UNKNOWN, "356938035643809", "a1"));
		// An all-zero IMEI counts as missing, so the Android id is used.
		assertEquals("a1", deviceId(Build.UNKNOWN, "000000000000000", "a1"));
		// With nothing usable, the id is the empty string, not null.
		assertEquals("", deviceId(Build.UNKNOWN, null, null));
	}

	@Test
	public void withoutPhoneStatePermissionTheAndroidIdIsTheIdEveryTime() throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertEquals("a1", deviceId(Build.UNKNOWN, "356938035643809", "a1"));
		// The second call does not clear the cache and still gives the Android id.
		assertEquals("a1", DeviceUtils.getDeviceId(app));
	}
}
