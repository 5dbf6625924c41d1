package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.DragEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternTest extends AppDriver {

	static final int[] SLOTS = { R.id.ll_que_1, R.id.ll_que_2, R.id.ll_que_3 };
	static final int[] IMAGES = { R.id.img_que_1, R.id.img_que_2, R.id.img_que_3 };
	static final int[] OPTIONS = { R.id.ll_ans_opt1, R.id.ll_ans_opt2, R.id.ll_ans_opt3 };
	static final int[] VALUES = { R.id.img_ans_opt1, R.id.img_ans_opt2, R.id.img_ans_opt3 };

	/** The index of the blank slot, after checking the numbers shown around it. */
	static int blank(ComparisonActivity activity) {
		int blank = -1;
		for (int i = 0; i < 3; i++) {
			View image = activity.findViewById(IMAGES[i]);
			int number = (Integer) image.getTag();
			if (i > 0) {
				assertEquals(number - 1, activity.findViewById(IMAGES[i - 1]).getTag());
			}
			if (res(image.getBackground()) == R.drawable.icon_white) {
				blank = i;
			} else {
				assertEquals(activity.list_numbers_0to20.get(number).intValue(),
						res(image.getBackground()));
			}
		}
		assertTrue(blank >= 0);
		return blank;
	}

	/** Checks the options of the question and returns its missing number. */
	static int assertQuestion(ComparisonActivity activity, int blank) {
		int missing = (Integer) activity.findViewById(IMAGES[blank]).getTag();
		Set<Object> options = new HashSet<Object>();
		for (int i = 0; i < 3; i++) {
			Object value = activity.findViewById(VALUES[i]).getTag();
			options.add(value);
			assertFalse(activity.list_4numbers.contains(value));
		}
		assertEquals(3, options.size());
		assertTrue(options.contains(missing));
		return missing;
	}

	/** The option holding the missing number, or one that does not. */
	static int option(ComparisonActivity activity, int missing, boolean right) {
		for (int i = 0; i < 3; i++) {
			if (activity.findViewById(VALUES[i]).getTag().equals(missing) == right) {
				return i;
			}
		}
		throw new AssertionError("no such option");
	}

	/** Long-presses the option and drags it onto the slot, dropping it there or not. */
	static void drag(ComparisonActivity activity, boolean drop, int slot, int option) {
		View dragged = activity.findViewById(OPTIONS[option]);
		assertTrue(dragged.performLongClick());
		assertEquals(View.INVISIBLE, dragged.getVisibility());
		int[] actions = drop ? new int[] { DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP,
				DragEvent.ACTION_DRAG_ENDED } : new int[] { DragEvent.ACTION_DRAG_STARTED,
				DragEvent.ACTION_DRAG_ENDED };
		for (int action : actions) {
			activity.findViewById(slot).dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0,
					0, dragged, null, null, null, null, drop));
		}
	}

	@Test
	public void patternDropsAndTaps() {
		ComparisonActivity activity = launch();
		tap(activity, R.id.lbl_pattern);
		assertEquals(R.raw.findthemissing, lastSound());
		int blank = blank(activity);
		int missing = assertQuestion(activity, blank);

		// a tap plays the prompt and shakes the option
		View tapped = activity.findViewById(OPTIONS[0]);
		tapped.performClick();
		assertEquals(R.raw.placemissingnumber, lastSound());
		assertNotNull(tapped.getAnimation());
		idle();

		// a drag that ends without a drop shows the option again
		int wrong = option(activity, missing, false);
		drag(activity, false, SLOTS[blank], wrong);
		assertEquals(View.VISIBLE, activity.findViewById(OPTIONS[wrong]).getVisibility());

		// a wrong drop: try again, the option shows again
		drag(activity, true, SLOTS[blank], wrong);
		assertEquals(R.raw.try_again_3, lastSound());
		assertEquals(View.VISIBLE, activity.findViewById(OPTIONS[wrong]).getVisibility());
		assertEquals(R.drawable.icon_white, res(activity.findViewById(IMAGES[blank]).getBackground()));
		shadowOf(activity.mPlayer).invokeCompletionListener();

		// a right drop fills the blank, hides the option and praises
		int right = option(activity, missing, true);
		drag(activity, true, SLOTS[blank], right);
		assertEquals(activity.list_numbers_0to20.get(missing).intValue(),
				res(activity.findViewById(IMAGES[blank]).getBackground()));
		assertEquals(View.INVISIBLE, activity.findViewById(OPTIONS[right]).getVisibility());
		assertEquals(activity.list_rightans.get(missing % 9).intValue(), lastSound());
		// no prompt while the praise plays
		int heard = players.size();
		activity.findViewById(OPTIONS[wrong]).performClick();
		assertEquals(heard, players.size());
		assertNull(activity.findViewById(OPTIONS[wrong]).getAnimation());

		// when the praise ends, the next question comes
		shadowOf(activity.mPlayer).invokeCompletionListener();
		blank(activity);
		assertEquals(View.VISIBLE, activity.findViewById(OPTIONS[right]).getVisibility());
		assertFalse(activity.isplaydone);

		tap(activity, R.id.btn_home_op4);
		assertOnTheMenu(activity, R.id.rl_pattern_layout);
	}

	@Test
	public void everyQuestionShowsARunWithItsMissingNumber() {
		ComparisonActivity activity = launch();
		for (int missing = 1; missing <= 10; missing++) {
			for (int position = 1; position <= 3; position++) {
				activity.setupquestions(position, missing);
				assertEquals(missing, assertQuestion(activity, blank(activity)));
			}
		}
	}
}
