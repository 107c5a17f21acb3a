// Stand-in for the ad SDK's interstitial ad: it never loads, so it is never shown and its listener
// is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isLoaded() {
		// Always false, unlike the SDK after a load.
		return false;
	}

	public void show() {
	}
}
