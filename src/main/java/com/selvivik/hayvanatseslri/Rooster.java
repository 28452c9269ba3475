/*
 * Plays one of five rooster sound clips when the matching text view on the rooster layout is
 * tapped, with a banner ad added by code to the reklam container. Each click listener stores a new
 * MediaPlayer in the shared ses field and then calls startPlaying, which sets a completion
 * listener and starts playback. Clips release themselves when they end, and a back press stops and
 * releases the current clip through stopPlaying before the activity closes.
 */
package com.selvivik.hayvanatseslri;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Rooster extends Activity {

	MediaPlayer ses;

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rooster);
		
		// Adview
				adView = new AdView(this);
				adView.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
				adView.setAdSize(AdSize.SMART_BANNER);
							// R.layout.rooster must declare reklam as a LinearLayout, or the cast
							// throws before the banner is added.
							LinearLayout layout = (LinearLayout)findViewById(R.id.reklam);
							layout.addView(adView);
				AdRequest adRequest1 = new AdRequest.Builder().build();
				adView.loadAd(adRequest1);

		TextView la1 = (TextView) findViewById(R.id.button1);

		la1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// startPlaying takes its player from ses, so the field is set before the call.
				ses = MediaPlayer.create(Rooster.this, R.raw.roster1);
				startPlaying();

			}
		});

		TextView la2 = (TextView) findViewById(R.id.button2);

		la2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ses = MediaPlayer.create(Rooster.this, R.raw.roster2);
				startPlaying();

			}
		});

		TextView la3 = (TextView) findViewById(R.id.button3);

		la3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ses = MediaPlayer.create(Rooster.this, R.raw.roster3);
				startPlaying();

			}
		});

		TextView la4 = (TextView) findViewById(R.id.button4);

		la4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ses = MediaPlayer.create(Rooster.this, R.raw.roster4);
				startPlaying();

			}
		});

		TextView la5 = (TextView) findViewById(R.id.button5);

		la5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ses = MediaPlayer.create(Rooster.this, R.raw.roster5);
				startPlaying();

			}
		});

	}

	protected void startPlaying() {

		ses.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// The identity check below keeps a newer player in ses: after taps on button1 and
				// then button2, clip 1 ending releases only clip 1.
				mp.release();
				// a released player must not be stopped again in stopPlaying()
				if (ses == mp) {
					ses = null;
				}
			}
		});

		ses.start();
	}

	private void stopPlaying() {

		// Nothing is stopped when no clip was started or when the last one has finished and
		// cleared ses.
		if (ses != null) {
			ses.stop();
			ses.release();
			ses = null;
		}
	}

	@Override
	public void onBackPressed() {
		stopPlaying();
		super.onBackPressed();
	}

}
