/*
 * Plays the counting puzzle: a number from 1 to 9 shown as objects, a how-many question with its
 * word, and three different options. Taps are ignored during the opening flip; a wrong option
 * plays try-again, and the right one speaks the number, animates and deals a new puzzle. With the
 * puzzle's own sound button off, the right answer creates no player.
 */
package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzlesTest extends AppDriver {

	static final int[] OPTIONS = { R.id.number_1_1, R.id.number_2_1, R.id.number_3_1 };

	@Test
	public void puzzleAnswers() {
		ComparisonActivity activity = launch();
		// No idle follows this click, so the flip is still running when the next option is tapped.
		activity.findViewById(R.id.lbl_puzzles).performClick();
		// during the flip a tap is ignored
		option(activity, OPTIONS, true).performClick();
		assertEquals(0, players.size());
		idle();

		int number = activity.current_index;
		assertTrue(number >= 1 && number <= 9);
		Set<Object> numbers = new HashSet<Object>();
		for (int id : OPTIONS) {
			numbers.add(activity.findViewById(id).getTag());
		}
		assertEquals(3, numbers.size());
		LinearLayout row1 = (LinearLayout) activity.findViewById(R.id.rl_numbers_items1_1);
		LinearLayout row2 = (LinearLayout) activity.findViewById(R.id.rl_numbers_items2_1);
		// Objects split over two rows with the upper row taking the odd one, so 7 gives 4 above
		// and 3 below.
		assertEquals((number + 1) / 2, row1.getChildCount());
		assertEquals(number / 2, row2.getChildCount());
		assertTrue(activity.txt_howmany.getText().toString().startsWith("How Many"));
		assertEquals(activity.numbers_words.get(number).intValue(),
				res(activity.txt_numbers_1.getBackground()));

		option(activity, OPTIONS, false).performClick();
		// A wrong option plays the third try-again sound.
		assertEquals(R.raw.try_again_3, lastSound());

		View right = option(activity, OPTIONS, true);
		right.performClick();
		assertEquals(activity.numbers_mp3.get(number).intValue(), lastSound());
		assertNotNull(right.getAnimation());
		idle();
		// a new puzzle was dealt: its flip has ended and answers are taken again
		assertFalse(activity.isAnimated);

		// sound off: the right answer is silent
		tap(activity, R.id.btn_onoff_1);
		assertEquals(R.drawable.sound_off, res(activity.btn_onoff_1.getBackground()));
		int heard = players.size();
		// heard holds the player count, so a silent answer is one that creates no new player.
		option(activity, OPTIONS, true).performClick();
		assertEquals(heard, players.size());
		idle();

		tap(activity, R.id.btn_home_op2);
		assertOnTheMenu(activity, R.id.rl_puzzle_layout);
	}
}
