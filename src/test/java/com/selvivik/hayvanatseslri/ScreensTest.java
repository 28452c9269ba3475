/*
 * Drives each of the eight screens through Robolectric. Each test opens a fresh activity with
 * buildActivity().setup(), clicks its buttons, reads the private MediaPlayer field "ses" by
 * reflection, and advances the paused main looper's clock to make clips finish and delayed tasks
 * run. The @Before hook gives every clip a 1000 ms duration, and the timing checks below rely on
 * that figure. SCREENS and TIMED pair each screen class with the data it is checked against.
 */
package com.selvivik.hayvanatseslri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

/** The eight screens as Android's launcher starts them, with Robolectric as the host. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Index i here matches index i of each clip array in SCREENS. For example, Wolf's third button
	 * is expected to play wolf5.
	 */
	private static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};

	/** Each screen with the clips that its buttons 1 to 5 play, in that order. */
	private static final Object[][] SCREENS = {
		{Bird.class, new int[] {R.raw.bird1, R.raw.bird2, R.raw.bird3, R.raw.bird4, R.raw.bird5}},
		{Cat.class, new int[] {R.raw.cat1, R.raw.cat2, R.raw.cat3, R.raw.cat4, R.raw.cat5}},
		{Cow.class, new int[] {R.raw.cow1, R.raw.cow2, R.raw.cow3, R.raw.cow4, R.raw.cow5}},
		{Dog.class, new int[] {R.raw.kopek1, R.raw.kopek2, R.raw.kopek3, R.raw.kopek4, R.raw.kopek5}},
		{Horse.class, new int[] {R.raw.horse1, R.raw.horse2, R.raw.horse3, R.raw.horse4, R.raw.horse5}},
		{Lion.class, new int[] {R.raw.lionn1, R.raw.lionn2, R.raw.lionn3, R.raw.lionn4, R.raw.lionn5}},
		{Rooster.class, new int[] {R.raw.roster1, R.raw.roster2, R.raw.roster3, R.raw.roster4, R.raw.roster5}},
		{Wolf.class, new int[] {R.raw.wolf1, R.raw.wolf2, R.raw.wolf5, R.raw.wolf3, R.raw.wolf4}},
	};

	/** The screens with a timed interstitial, and its delay in ms. */
	private static final Object[][] TIMED = {
		{Bird.class, 9000L}, {Cow.class, 9000L}, {Horse.class, 7000L}, {Wolf.class, 8000L},
	};

	/**
	 * MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay, so a player reaches
	 * STARTED right after its click.
	 */
	@Before
	public void decodeEveryClip() {
		// The host's stand-in for decoding: every clip lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
	}

	@Test
	public void buttonsShowAndPlayTheirClipsInOrder() {
		for (Object[] screen : SCREENS) {
			Activity activity = open(screen[0]);
			int[] clips = (int[]) screen[1];
			for (int i = 0; i < BUTTONS.length; i++) {
				String button = activity.getClass().getSimpleName() + " button " + (i + 1);
				View view = activity.findViewById(BUTTONS[i]);
				// A height of zero would mean the layout squeezed this button out, for example
				// behind the banner container.
				assertTrue(button + " has no room", view.getHeight() > 0);
				// performClick returns true only when a click listener is attached.
				assertTrue(button, view.performClick());
				// ses is read again after every click, so each click must leave its own new player
				// in that field.
				ShadowMediaPlayer player = shadowOf(ses(activity));
				assertEquals(button, clips[i], player.getSourceResId());
				assertEquals(button, State.STARTED, player.getState());
			}
		}
	}

	/**
	 * Trace: button 1 at t=0 plays until 1000, and button 2 at 500 plays until 1500. At 1000 the
	 * first player ends, but ses still points at the second. At 1500 the second ends and ses
	 * becomes null.
	 */
	@Test
	public void finishedClipReleasesItsPlayerAndClearsSesOnlyWhenItIsTheLast() {
		for (Object[] screen : SCREENS) {
			Activity activity = open(screen[0]);
			activity.findViewById(R.id.button1).performClick();
			MediaPlayer first = ses(activity);
			idle(500);
			activity.findViewById(R.id.button2).performClick();
			MediaPlayer second = ses(activity);

			idle(500);
			assertEquals(State.END, shadowOf(first).getState());
			assertSame(second, ses(activity));

			idle(500);
			assertEquals(State.END, shadowOf(second).getState());
			assertNull(ses(activity));
		}
	}

	/**
	 * A screen closed with nothing playing must finish without a player. One closed mid-clip must
	 * also release that clip and clear ses.
	 */
	@Test
	public void backStopsAndReleasesThePlayingClipAndCloses() {
		for (Object[] screen : SCREENS) {
			Activity silent = open(screen[0]);
			silent.onBackPressed();
			assertTrue(silent.isFinishing());

			Activity playing = open(screen[0]);
			playing.findViewById(R.id.button1).performClick();
			MediaPlayer player = ses(playing);
			playing.onBackPressed();
			assertEquals(State.END, shadowOf(player).getState());
			assertNull(ses(playing));
			assertTrue(playing.isFinishing());
		}
	}

	@Test
	public void bannerSitsInReklam() {
		for (Object[] screen : SCREENS) {
			// The banner is expected as the only child of the reklam layout.
			LinearLayout reklam = open(screen[0]).findViewById(R.id.reklam);
			assertEquals(1, reklam.getChildCount());
			assertTrue(reklam.getChildAt(0) instanceof AdView);
		}
	}

	/**
	 * Reading the time before open lets the delay be checked against creation. For example, Bird
	 * must post its task at created + 9000.
	 */
	@Test
	public void timedInterstitialRunsAfterItsDelayUnlessTheScreenIsClosed() {
		for (Object[] screen : TIMED) {
			long created = SystemClock.uptimeMillis();
			open(screen[0]);
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			long delay = (Long) screen[1];
			// This holds only if setup leaves no earlier task queued, so the interstitial task is
			// the next one.
			assertEquals(created + delay, looper.getNextScheduledTaskTime().toMillis());
			idle(delay);
			// Duration.ZERO is what Robolectric reports when nothing is scheduled, so the timed
			// task has run.
			assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());

			ActivityController<? extends Activity> closed = start(screen[0]);
			closed.get().onBackPressed();
			closed.pause().stop().destroy();
			// After destroy, closing must have removed the timed task rather than left it pending.
			looper.idle();
			assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
		}
	}

	/**
	 * The activity has already gone through create, start, resume and visible.
	 */
	private static Activity open(Object screen) {
		return start(screen).get();
	}

	/**
	 * The unchecked cast is needed because the tables hold screen classes as Object.
	 */
	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> start(Object screen) {
		return Robolectric.buildActivity((Class<? extends Activity>) screen).setup();
	}

	/**
	 * Renaming the field "ses" in a screen breaks every test that reads it. The field is null when
	 * no clip is held.
	 */
	private static MediaPlayer ses(Activity activity) {
		return ReflectionHelpers.getField(activity, "ses");
	}

	/**
	 * Moves the looper's fake clock forward and runs every task that is due by then, including
	 * clip completions.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
