/*
 * Checks the first screen after a launch through the launcher: the main menu with its four section
 * labels and home button on view, each section layout gone, and the "key" extra delivered as
 * false.
 */
package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppDriver {

	@Test
	public void launcherShowsTheMainMenu() {
		ComparisonActivity activity = launch();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_options).getVisibility());
		for (int id : new int[] { R.id.lbl_numbers, R.id.lbl_puzzles, R.id.lbl_listening,
				R.id.lbl_pattern, R.id.btn_home_op0 }) {
			assertTrue(activity.findViewById(id).isShown());
		}
		for (int id : new int[] { R.id.rl_learning_layout, R.id.rl_puzzle_layout,
				R.id.rl_listen_layout, R.id.rl_pattern_layout }) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		// The default is true, so this fails if the extra is missing as well as if it is true.
		assertFalse(activity.getIntent().getBooleanExtra("key", true));
	}
}
