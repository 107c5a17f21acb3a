/*
 * Builds an interstitial ad for the given activity, requests it with the emulator and one extra
 * device listed as test devices, and shows it as soon as the load callback fires. Creating the
 * object is the whole use, and no other call is needed.
 */
package com.jalrazo.apps.face.changer.fun.free;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class ActivityHelper {
	public InterstitialAd interstitialAd;
	Activity activity;
	public ActivityHelper(Activity activity) {
		this.activity = activity;
		interstitialAd = new InterstitialAd(
				this.activity);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		interstitialAd.loadAd(adRequest);
		// show the interstitial ad as soon as it is loaded
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.e("LARGE ADD", "Into display");
				// The ad is checked again before show(), so show() runs only while the ad reports
				// itself ready.
				if (interstitialAd.isLoaded()) {
					Log.e("LARGE ADD", "Into display " + interstitialAd.isLoaded());
					interstitialAd.show();
				}
			}
		});
	}
}
