package com.belvolio.numbers.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.belvolio.numbers.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's lists of pictures and sounds, each read by index, and the full-screen helper.
 */
public class Utilities {

	public Utilities(Context context) {
	}

	/**
	 * The digits 0 to 10; the index is the number.
	 */
	public ArrayList<Integer> getimgnumbers() {
		return list(R.drawable.digit_0, R.drawable.digit_1, R.drawable.digit_2,
				R.drawable.digit_3, R.drawable.digit_4, R.drawable.digit_5,
				R.drawable.digit_6, R.drawable.digit_7, R.drawable.digit_8,
				R.drawable.digit_9, R.drawable.digit_10);
	}

	/**
	 * The number words zero to ten, in the same order as the digits.
	 */
	public ArrayList<Integer> getwordnumbers() {
		return list(R.drawable.word_0, R.drawable.word_1, R.drawable.word_2,
				R.drawable.word_3, R.drawable.word_4, R.drawable.word_5,
				R.drawable.word_6, R.drawable.word_7, R.drawable.word_8,
				R.drawable.word_9, R.drawable.word_10);
	}

	/**
	 * The spoken numbers 0 to 10.
	 */
	public ArrayList<Integer> getnumbersmp3() {
		return list(R.raw.say_0, R.raw.say_1, R.raw.say_2, R.raw.say_3,
				R.raw.say_4, R.raw.say_5, R.raw.say_6, R.raw.say_7,
				R.raw.say_8, R.raw.say_9, R.raw.say_10);
	}

	public ArrayList<String> getnumbersstr() {
		ArrayList<String> numbers = new ArrayList<String>();
		for (int i = 0; i <= 10; i++) {
			numbers.add(String.valueOf(i));
		}
		return numbers;
	}

	/**
	 * The nine praise sounds for a right answer.
	 */
	public ArrayList<Integer> getrightanstxt() {
		return list(R.raw.praise_1, R.raw.praise_2, R.raw.praise_3,
				R.raw.praise_4, R.raw.praise_5, R.raw.praise_6,
				R.raw.praise_7, R.raw.praise_8, R.raw.praise_9);
	}

	/**
	 * The try-again sounds for a wrong answer.
	 */
	public ArrayList<Integer> getwronganstxt() {
		return list(R.raw.try_again_1, R.raw.try_again_2, R.raw.try_again_3);
	}

	/**
	 * Hides the status and navigation bars of the window; a swipe shows them for a while.
	 */
	public void hidesystemui(Window window) {
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	private static ArrayList<Integer> list(Integer... ids) {
		return new ArrayList<Integer>(Arrays.asList(ids));
	}
}
