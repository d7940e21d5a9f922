/*
 * Stand-in for the RevMob ad SDK (not the real SDK; no network, no real ads): hands out a banner
 * and a fullscreen ad that only show where an ad would be.
 */
package com.revmob;

import android.app.Activity;

import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob {

	public static RevMob start(Activity activity, String appId) {
		return new RevMob();
	}

	public RevMobBanner createBanner(Activity activity) {
		return new RevMobBanner(activity);
	}

	public RevMobFullscreen createFullscreen(Activity activity, Object listener) {
		return new RevMobFullscreen(activity);
	}
}
