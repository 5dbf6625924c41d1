/*
 * Walks the learning section from zero to ten and back, checking after each step that the digit,
 * the word, the object rows and the gallery all show the same number. Next and previous wrap
 * around at both ends, previous and play speak the number unless sound is off, and the gallery can
 * pick the number directly.
 */
package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LearnTest extends AppDriver {

	/**
	 * Checks one number across all of its views; objects fill the upper row up to five and the
	 * rest go below, so 7 shows 5 above and 2 below.
	 */
	static void assertShows(ComparisonActivity activity, int number) {
		ImageView digit = (ImageView) activity.findViewById(R.id.number_1);
		ImageView word = (ImageView) activity.findViewById(R.id.txt_numbers);
		LinearLayout row1 = (LinearLayout) activity.findViewById(R.id.rl_numbers_items1);
		LinearLayout row2 = (LinearLayout) activity.findViewById(R.id.rl_numbers_items2);
		assertEquals("digit", activity.numbers_imgs.get(number).intValue(), res(digit.getDrawable()));
		assertEquals("word", activity.numbers_words.get(number).intValue(), res(word.getDrawable()));
		assertEquals("objects", number, row1.getChildCount() + row2.getChildCount());
		assertEquals("upper row", Math.min(number, 5), row1.getChildCount());
		assertEquals("gallery", number, activity.gallery.getSelectedItemPosition());
	}

	@Test
	public void learnStepsThroughZeroToTen() {
		ComparisonActivity activity = launch();
		tap(activity, R.id.lbl_numbers);
		assertShows(activity, 0);
		for (int number = 1; number <= 10; number++) {
			tap(activity, R.id.rl_count_next);
			assertShows(activity, number);
		}
		// Next after ten wraps to zero, and previous from zero wraps back to ten.
		tap(activity, R.id.rl_count_next);
		assertShows(activity, 0);

		tap(activity, R.id.rl_count_prev);
		assertShows(activity, 10);
		assertEquals(R.raw.say_10, lastSound());
		tap(activity, R.id.rl_count_prev);
		assertShows(activity, 9);
		assertEquals(R.raw.say_9, lastSound());

		// A selection made in the gallery moves the other views too, once idle lets the selection
		// handling run.
		activity.gallery.setSelection(4);
		idle();
		assertShows(activity, 4);
		tap(activity, R.id.btn_play_num);
		assertEquals(R.raw.say_4, lastSound());
		// a sound that has ended is freed
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastPlayer()).getState());

		// sound off: play and previous stay silent
		tap(activity, R.id.btn_onoff);
		assertEquals(R.drawable.sound_off, res(activity.btn_onoff.getBackground()));
		// Silence is shown by counting created players: with sound off neither play nor previous
		// creates one, while previous still steps from 4 to 3.
		int heard = players.size();
		tap(activity, R.id.btn_play_num);
		tap(activity, R.id.rl_count_prev);
		assertShows(activity, 3);
		assertEquals(heard, players.size());
		tap(activity, R.id.btn_onoff);
		assertEquals(R.drawable.sound_on, res(activity.btn_onoff.getBackground()));

		tap(activity, R.id.btn_home_op1);
		assertOnTheMenu(activity, R.id.rl_learning_layout);
	}
}
