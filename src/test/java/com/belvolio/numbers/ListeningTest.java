package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest extends AppDriver {

	static final int[] OPTIONS = { R.id.number_1_2, R.id.number_2_2, R.id.number_3_2 };

	@Test
	public void listeningAnswers() {
		ComparisonActivity activity = launch();
		tap(activity, R.id.lbl_listening);
		// before the play button: the message box, until home
		tap(activity, OPTIONS[0]);
		assertEquals(0, players.size());
		PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(box.isShowing());
		assertEquals("Please press sound button first",
				((TextView) box.getContentView().findViewById(R.id.txt_box_msg)).getText());
		tap(activity, R.id.btn_home_op3);
		assertFalse(box.isShowing());
		assertOnTheMenu(activity, R.id.rl_listen_layout);

		tap(activity, R.id.lbl_listening);
		int number = activity.current_index;
		assertEquals(activity.numbers_words.get(number).intValue(),
				res(activity.txt_numbers_2.getBackground()));
		tap(activity, R.id.btn_play);
		assertEquals(activity.numbers_mp3.get(number).intValue(), lastSound());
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
