/*
 * Covers rules that lie outside any one section: what the "key" extra opens at start, how the back
 * key steps from a section to the menu and then to the exit dialog, that the system bars are
 * hidden again after a resume or a focus gain, and the strings checknumbers returns.
 */
package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndBackTest extends AppDriver {

	@Test
	public void keyOpensTheDeveloperPageWhereHandled() {
		// false, through the launcher: nothing opens, though a store could
		DialogsTest.handle(RuntimeEnvironment.getApplication(), DialogsTest.DEVELOPER);
		// The launcher passes key false, so even with a handler registered for the developer link
		// the launched activity starts nothing.
		assertNull(shadowOf(launch()).getNextStartedActivity());

		// Built directly with key true, the activity starts the developer link during setup, using
		// the handler registered above.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComparisonActivity.class)
				.putExtra("key", true);
		ComparisonActivity activity = Robolectric.buildActivity(ComparisonActivity.class, intent)
				.setup().get();
		assertEquals(DialogsTest.DEVELOPER,
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/** Presses and releases the back key. */
	static void back(ComparisonActivity activity) {
		// Sends a full press and release, as a device would; idle then runs any work posted by the
		// handling.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void backClosesTheSectionThenAsksToExit() {
		ComparisonActivity activity = launch();
		View menu = activity.findViewById(R.id.layout_options);
		// Each pair is a menu label and the section layout it opens; the pattern section is not
		// part of this loop.
		int[][] sections = { { R.id.lbl_numbers, R.id.rl_learning_layout },
				{ R.id.lbl_puzzles, R.id.rl_puzzle_layout },
				{ R.id.lbl_listening, R.id.rl_listen_layout } };
		for (int[] section : sections) {
			tap(activity, section[0]);
			assertEquals(View.GONE, menu.getVisibility());
			back(activity);
			assertOnTheMenu(activity, section[1]);
		}
		// No dialog has been shown so far, so the latest dialog after the next back can only be
		// the one back opened.
		assertNull(ShadowDialog.getLatestDialog());
		// Back on the menu itself opens the exit dialog and does not finish the activity.
		back(activity);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void systemBarsHiddenOnResumeAndFocus() {
		// start returns the controller so that the lifecycle can be driven after setup.
		ActivityController<ComparisonActivity> controller = start();
		View decor = controller.get().getWindow().getDecorView();
		assertTrue(DialogsTest.hidden(decor));
		// The flags are cleared before each step so that resume and focus gain each have to hide
		// the bars again on their own.
		decor.setSystemUiVisibility(0);
		controller.pause().resume();
		assertTrue(DialogsTest.hidden(decor));
		decor.setSystemUiVisibility(0);
		controller.windowFocusChanged(true);
		assertTrue(DialogsTest.hidden(decor));
	}

	@Test
	public void checknumbersComparesByTag() {
		ComparisonActivity activity = launch();
		assertEquals("true", activity.checknumbers(1, 2, "<"));
		assertEquals("false", activity.checknumbers(2, 2, "<"));
		assertEquals("true", activity.checknumbers(3, 2, ">"));
		assertEquals("false", activity.checknumbers(2, 3, ">"));
		assertEquals("true", activity.checknumbers(4, 4, "="));
		assertEquals("false", activity.checknumbers(4, 5, "="));
		// Any sign other than the three comparisons, here "+", gives an empty string rather than
		// "true" or "false".
		assertEquals("", activity.checknumbers(4, 4, "+"));
	}
}
