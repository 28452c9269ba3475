// Stand-in for the ad SDK's AdListener, which no registry here serves. No ad ever loads, so
// onAdLoaded never fires.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
