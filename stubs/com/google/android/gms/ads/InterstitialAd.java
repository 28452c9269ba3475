// Stand-in for the ad SDK's interstitial, which no registry here serves. No ad ever loads:
// isLoaded() is false, show() shows nothing and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Ignored here, whereas the SDK starts loading an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void setAdListener(AdListener listener) {
	}

	public void show() {
	}
}
