// Stand-in for the ad SDK's banner view, which no registry here serves. No ad ever loads: it stays
// empty and, as a FrameLayout with no children, takes no room from the screen's buttons.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Does nothing here, unlike the SDK, which requests an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
