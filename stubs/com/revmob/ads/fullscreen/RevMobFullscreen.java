/*
 * Stand-in for RevMob's fullscreen ad (not the real SDK): a full-screen dialog that says it is
 * an ad and closes on a tap.
 */
package com.revmob.ads.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class RevMobFullscreen {

	private final Activity activity;

	public RevMobFullscreen(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView ad = new TextView(activity);
		ad.setText("FULLSCREEN AD\n\ntap to close");
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(ad);
		dialog.show();
	}
}
