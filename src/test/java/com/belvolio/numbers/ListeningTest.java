/*
 * Plays one listening round: the word for the asked number is shown, play speaks it, and the
 * answer must be picked from three options by ear. An option tapped before play only shows the
 * message box, which home closes along with the section. After play, a wrong option speaks its own
 * number, while the right one speaks the answer, animates, and leads to a new round that needs
 * play again.
 */
package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest extends AppDriver {

	static final int[] OPTIONS = { R.id.number_1_2, R.id.number_2_2, R.id.number_3_2 };

	@Test
	public void listeningAnswers() {
		ComparisonActivity activity = launch();
		// dealing a round does not hold the screen; its options flip a second later
		long before = System.nanoTime();
		// performClick is timed on its own rather than through tap, so the measured time leaves
		// out the idle; the options reach 360 degrees only after idle.
		assertTrue(activity.findViewById(R.id.lbl_listening).performClick());
		assertTrue(System.nanoTime() - before < 1_000_000_000L);
		idle();
		assertEquals(360f, activity.findViewById(OPTIONS[0]).getRotationY(), 0);
		// before the play button: the message box, until home
		tap(activity, OPTIONS[0]);
		assertEquals(0, players.size());
		// The message box is a popup window, found here as the application's latest one.
		PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(box.isShowing());
		assertEquals("Please press sound button first",
				((TextView) box.getContentView().findViewById(R.id.txt_box_msg)).getText());
		tap(activity, R.id.btn_home_op3);
		assertFalse(box.isShowing());
		assertOnTheMenu(activity, R.id.rl_listen_layout);

		tap(activity, R.id.lbl_listening);
		// current_index is the number the round asks for, and the shown word must be its picture.
		int number = activity.current_index;
		assertEquals(activity.numbers_words.get(number).intValue(),
				res(activity.txt_numbers_2.getBackground()));
		tap(activity, R.id.btn_play);
		assertEquals(activity.numbers_mp3.get(number).intValue(), lastSound());
		// quick taps on play: the earlier sound, on ending, frees itself and not the newer one
		activity.findViewById(R.id.btn_play).performClick();
		activity.findViewById(R.id.btn_play).performClick();
		MediaPlayer earlier = players.get(players.size() - 2);
		shadowOf(earlier).invokeCompletionListener();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(earlier).getState());
		assertTrue(lastPlayer().isPlaying());
		// option chooses by comparing each tag with current_index, so which wrong option is used
		// does not depend on layout order.
		View wrong = option(activity, OPTIONS, false);
		wrong.performClick();
		assertEquals(activity.numbers_mp3.get((Integer) wrong.getTag()).intValue(), lastSound());
		View right = option(activity, OPTIONS, true);
		right.performClick();
		assertEquals(activity.numbers_mp3.get(number).intValue(), lastSound());
		assertNotNull(right.getAnimation());
		idle();
		// a new round: play is needed again before an answer counts
		assertFalse(activity.islisten);
	}
}
