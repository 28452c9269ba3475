/*
 * Shows a screen of five tappable labels, each of which creates a MediaPlayer for one wolf sound
 * and plays it, along with a smart banner ad and a full-screen interstitial ad. onCreate requests
 * both ads and wires each label to store its new player in the shared field ses, then calls
 * startPlaying. startPlaying attaches a completion listener that releases the player and clears
 * ses if ses still refers to it. Pressing back stops and releases the current player, and
 * onDestroy removes the handler's pending callbacks, including the delayed interstitial display.
 */
package com.selvivik.hayvanatseslri;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Wolf extends Activity {

	/**
	 * Holds the player created by the most recent tap; it is null after that sound completes or
	 * after stopPlaying runs.
	 */
	MediaPlayer ses;

	private AdView adView;
	private InterstitialAd interstitial, interstitial1;
	/**
	 * Main-thread handler that holds the delayed interstitial runnable until onDestroy clears it.
	 */
	private Handler handler;

	public void displayInterstitial() {
		// Only checks the load state; nothing is shown here.

		if (interstitial.isLoaded()) {
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wolf);

		// gecish reklani...
		interstitial = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
		// Show the interstitial after 8 seconds
		handler = new Handler();
		 handler.postDelayed(new Runnable() {        
		 public void run() {        
		 interstitial.show();

		 }
		 }, 8000);

		//Load ads into Interstitial Ads
		interstitial.loadAd(new AdRequest.Builder().build());

		// loadAd only starts an asynchronous request, so this logs the load state at this moment
		// rather than the result of the request.
		if (interstitial.isLoaded()) {
			Log.d("#", "Load ad ok!");
		} else {
			Log.d("#", "Load ad error!");
		}
		// Prepare an Interstitial Ad Listener
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Call displayInterstitial() function
				displayInterstitial();
			}
		});
		interstitial.show();

		// banner
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		adView.setAdSize(AdSize.SMART_BANNER);
		// The banner goes into the container with id reklam in the wolf layout; if that id is
		// missing, findViewById returns null and addView throws.
		LinearLayout layout = (LinearLayout) findViewById(R.id.reklam);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Labels one to five map to raw resources wolf1, wolf2, wolf5, wolf3 and wolf4 in that
		// order, so button3 plays wolf5.
		TextView button1 = (TextView) findViewById(R.id.button1);
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ses = MediaPlayer.create(Wolf.this, R.raw.wolf1);
				startPlaying();
			}
		});


		TextView button2 = (TextView) findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ses = MediaPlayer.create(Wolf.this, R.raw.wolf2);
				startPlaying();
			}
		});
		TextView button3 = (TextView) findViewById(R.id.button3);
		button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ses = MediaPlayer.create(Wolf.this, R.raw.wolf5);
				startPlaying();
			}
		});
		TextView button4 = (TextView) findViewById(R.id.button4);
		button4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ses = MediaPlayer.create(Wolf.this, R.raw.wolf3);
				startPlaying();
			}
		});
		TextView button5 = (TextView) findViewById(R.id.button5);
		button5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ses = MediaPlayer.create(Wolf.this, R.raw.wolf4);
				startPlaying();
			}
		});
	}

	/**
	 * Expects ses to hold a newly created player; the listener is attached before start so that
	 * the player is released when playback completes.
	 */
	protected void startPlaying() {
		ses.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
				// Drop the reference so stopPlaying() does not touch a released player
				if (ses == mp) {
					ses = null;
				}
			}
		});
		ses.start();
	}

	private void stopPlaying() {
		// When nothing has played, or the last sound finished and cleared ses, there is nothing to
		// release and this does nothing.
		if (ses != null) {
			ses.stop();
			ses.release();
			ses = null;
		}

	}

	public void onBackPressed() {

		// Releases the player before the default back handling finishes the activity.
		stopPlaying();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// A closed screen shows no interstitial and is not held by the pending timer.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
