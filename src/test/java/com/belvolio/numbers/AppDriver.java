package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the app under Robolectric as a user would: through the launcher, with taps.
 */
public abstract class AppDriver {

	/** Every player the app creates, in order. */
	static List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void knowTheMedia() {
		players.clear();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * Starts the app as Android does: the launcher, then the activity it starts.
	 */
	static ComparisonActivity launch() {
		return start().get();
	}

	static ActivityController<ComparisonActivity> start() {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertTrue(launcher.isFinishing());
		return Robolectric.buildActivity(ComparisonActivity.class, started).setup();
	}

	/** Taps the view, then lets layout, posted work and animations run. */
	static void tap(ComparisonActivity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
		idle();
	}

	/** The section is closed and the main menu shows. */
	static void assertOnTheMenu(ComparisonActivity activity, int section) {
		assertEquals(View.GONE, activity.findViewById(section).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_options).getVisibility());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static int res(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** The option, among the views of these ids, whose number is, or is not, the answer. */
	static View option(ComparisonActivity activity, int[] ids, boolean right) {
		for (int id : ids) {
			View option = activity.findViewById(id);
			if ((Integer) option.getTag() == activity.current_index == right) {
				return option;
			}
		}
		throw new AssertionError("no such option");
	}

	/** The player the app created last. */
	static MediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	/** The sound the app asked for last. */
	static int lastSound() {
		return shadowOf(lastPlayer()).getSourceResId();
	}
}
