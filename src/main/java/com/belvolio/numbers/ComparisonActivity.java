/*
 * Runs a number-learning screen with four modes: counting with a scrollable number strip, a
 * tap-the-matching-numeral puzzle, a listen-and-pick game, and a drag-the-missing-number sequence
 * game. A menu layout hands over to one mode's layout at a time, and home buttons or Back hide it
 * again by toggling visibility. The modes share current_index as the number in play, the mPlayer
 * field for most sound clips, and the flags isAnimated and isplaydone, which block taps while an
 * animation or answer clip runs. onCreate must find views in initwidget and initpatternwidget
 * before setupdraglistener wires drag handling onto them. An exit dialog from showalert also
 * offers share, rate and link-out actions.
 */
package com.belvolio.numbers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.numbers.utils.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every mode's views and state live in fields of this one activity, so switching modes only
 * changes which layout is visible and resets the state that mode reads.
 */
public class ComparisonActivity extends Activity {

	Context context;
	MediaPlayer mPlayer;
	Utilities myUtilities;
	/**
	 * Number in play for whichever mode is showing. Learning mode steps it through
	 * 0..numbers_imgs.size()-1, while the puzzle and listening modes overwrite it with a random
	 * answer from 1..9, so each mode sets it again on entry.
	 */
	int current_index = 0;
	/**
	 * numbers_imgs, numbers_mp3 and numbers_words are read with the same index, so entry n of each
	 * must describe the same number.
	 */
	ArrayList<Integer> numbers_imgs, numbers_mp3, numbers_words;
	ArrayList<String> numbers_str;

	/**
	 * list_numbers_0to20 is indexed by a number's value in pattern mode; list_rightans and
	 * list_wrongans hold clip ids for answer feedback; list_4numbers holds the numbers visible in
	 * the current sequence so setupans can keep them out of the distractors.
	 */
	ArrayList<Integer> list_numbers_0to20, list_rightans, list_wrongans,
			list_4numbers;
	ArrayList<String> list_numbers_1_20;

	// options
	private ImageView btn_op0, btn_op1, btn_op2, btn_op3, btn_op4;
	private TextView rl_count_prev, rl_count_next;
	private LinearLayout rl_numbers_option, rl_puzzles_options,
			rl_listening_options, rl_pattern_options;

	// layouts
	private RelativeLayout rl_puzzle_layout, rl_learning_layout,
			rl_listen_layout, rl_pattern_layout;

	// layout
	private RelativeLayout layout_options;

	ImageView number_1, number_1_1, number_1_2, number_2, number_2_1,
			number_2_2, number_3_1, number_3_2;
	ImageView smily_express;
	TextView txt_howmany, txt_howmany_1, txt_msg;

	Gallery gallery;
	ImageView btn_onoff, btn_play, btn_onoff_1, btn_home_exit;
	/**
	 * The three visibility flags tell onBackPressed which section to close. isclick_next_prev
	 * marks that the next gallery selection callback comes from next_numbers or prev_numbers and
	 * must be ignored once.
	 */
	boolean islearningvisible = false, ispuzzlevisible = false,
			islistenvisible = false, isclick_next_prev = false;

	private AnimatorSet set1, set2, img_set1, img_set2, img_set3;
	private ImageView btn_play_num;
	int height, width;
	private Random mRandom = new Random();

	ImageView txt_numbers, txt_numbers_1, txt_numbers_2;
	LinearLayout ll_numbers_items1, ll_numbers_items2, ll_numbers_items1_1,
			ll_numbers_items2_1;

	/**
	 * islisten turns true once the play button is pressed in listening mode and false after a
	 * correct answer. isAnimated blocks puzzle taps while options flip, and buttonhome also reads
	 * it to know the message box may be showing.
	 */
	boolean islisten = false, isAnimated = false;
	String msg = "Please press sound button first";
	LayoutInflater minInflater;

	// my msg box
	MyMsgBox box;

	RelativeLayout rl_questions, rl_ansoptions;
	ImageView img_que_1, img_que_2, img_que_3, img_que_4, img_que_5;
	LinearLayout ll_que_1, ll_que_2, ll_que_3, ll_que_4, ll_que_5;
	ImageView btn_next, btn_previ;
	ImageView img_ans_opt1, img_ans_opt2, img_ans_opt3;
	LinearLayout ll_ans_opt1, ll_ans_opt2, ll_ans_opt3;
	/**
	 * isplaydone is true from a processed drop until the wrong-answer clip ends or setupans
	 * prepares the next question; while true, option taps are ignored and a finished drag does not
	 * re-show the dragged view. istrue holds the launch extra read in onCreate.
	 */
	boolean isplaydone = false, istrue = false;

	/**
	 * Tags given to the three answer containers; they become both the label and the text of the
	 * drag ClipData.
	 */
	private static final String ANS_ONE_TAG = "ans 1";
	private static final String ANS_TWO_TAG = "ans 2";
	private static final String ANS_THREE_TAG = "ans 3";
	String appUrl = "Download the app : \n https://play.google.com/store/apps/details?id=com.belvolio.numbers";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Utilities is built first because initwidget reads every number list from it.
		super.onCreate(savedInstanceState);
		myUtilities = new Utilities(ComparisonActivity.this);
		setContentView(R.layout.comparison);

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		// Kept for dialogLikeuson, which inflates its layout through this field.
		minInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		// Message box shown by anslisten when an option is tapped before the sound has been
		// played.
		box = new MyMsgBox(ComparisonActivity.this);
		context = ComparisonActivity.this;
		// Order matters: both view lookups must finish before setupdraglistener uses
		// ll_ans_opt1..3 and ll_que_1..3.
		initwidget();
		initpatternwidget();
		setupdraglistener();
		// Needs an extras bundle on the launch intent; getExtras() returns null without one, and
		// this line would then throw.
		istrue = getIntent().getExtras().getBoolean("key");
		if (istrue) {
			Uri uri = Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
			Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

			// The view intent starts only when some installed activity resolves it, so a device
			// with no handler skips the launch instead of raising an exception.
			if (getPackageManager().queryIntentActivities(rateAppIntent, 0)
					.size() > 0) {
				startActivity(rateAppIntent);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		istrue = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on resume and on every focus change, since focus moves around dialogs and
		// other windows.
		myUtilities.hidesystemui(getWindow());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		myUtilities.hidesystemui(getWindow());
	}

	boolean isPlay = false;
	int i = 0;

	/**
	 * Reads screen size and all number lists, finds the menu, learning, puzzle, listening and
	 * pattern views, loads the flip animators and attaches every click and selection listener. It
	 * runs once from onCreate, before the pattern views are set up.
	 */
	public void initwidget() {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// height and width are stored in fields and logged; they come from the default display's
		// pixel metrics.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		Log.d("H", "" + height);
		Log.d("W", "" + width);

		numbers_imgs = myUtilities.getimgnumbers();
		numbers_mp3 = myUtilities.getnumbersmp3();
		numbers_str = myUtilities.getnumbersstr();
		numbers_words = myUtilities.getwordnumbers();

		// A second call to the same getter as numbers_imgs, kept under the name pattern mode uses
		// for its number images.
		list_numbers_0to20 = myUtilities.getimgnumbers();
		list_rightans = myUtilities.getrightanstxt();
		list_wrongans = myUtilities.getwronganstxt();

		layout_options = findViewById(R.id.layout_options);
		rl_numbers_option = findViewById(R.id.lbl_numbers);
		rl_learning_layout = findViewById(R.id.rl_learning_layout);

		number_1 = findViewById(R.id.number_1);
		number_2 = findViewById(R.id.number_2);
		btn_onoff = findViewById(R.id.btn_onoff);
		rl_count_next = findViewById(R.id.rl_count_next);
		rl_count_prev = findViewById(R.id.rl_count_prev);
		ll_numbers_items1 = findViewById(R.id.rl_numbers_items1);
		ll_numbers_items2 = findViewById(R.id.rl_numbers_items2);
		txt_numbers = findViewById(R.id.txt_numbers);

		// puzzles
		rl_puzzles_options = findViewById(R.id.lbl_puzzles);
		rl_puzzle_layout = findViewById(R.id.rl_puzzle_layout);
		number_1_1 = findViewById(R.id.number_1_1);
		number_2_1 = findViewById(R.id.number_2_1);
		number_3_1 = findViewById(R.id.number_3_1);
		smily_express = findViewById(R.id.smily_express);
		btn_onoff_1 = findViewById(R.id.btn_onoff_1);
		txt_howmany = findViewById(R.id.txt_howmany);
		txt_howmany_1 = findViewById(R.id.txt_howmany_1);
		ll_numbers_items1_1 = findViewById(R.id.rl_numbers_items1_1);
		ll_numbers_items2_1 = findViewById(R.id.rl_numbers_items2_1);
		txt_numbers_1 = findViewById(R.id.txt_numbers_1);

		// listening
		rl_listening_options = findViewById(R.id.lbl_listening);
		rl_listen_layout = findViewById(R.id.rl_listen_layout);
		number_1_2 = findViewById(R.id.number_1_2);
		number_2_2 = findViewById(R.id.number_2_2);
		number_3_2 = findViewById(R.id.number_3_2);
		btn_play = findViewById(R.id.btn_play);
		txt_numbers_2 = findViewById(R.id.txt_numbers_2);
		txt_msg = findViewById(R.id.txt_msg);

		// pattern
		rl_pattern_options = findViewById(R.id.lbl_pattern);
		rl_pattern_layout = findViewById(R.id.rl_pattern_layout);

		// All five sets inflate the same flip animator; flipimage retargets img_set1..3 on each
		// call, so one set per option view is enough.
		set1 = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.anim.flip_animation);
		set2 = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.anim.flip_animation);

		img_set1 = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.anim.flip_animation);
		img_set2 = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.anim.flip_animation);
		img_set3 = (AnimatorSet) AnimatorInflater.loadAnimator(this,
				R.anim.flip_animation);

		// bottom
		btn_op1 = findViewById(R.id.btn_home_op1);
		btn_op2 = findViewById(R.id.btn_home_op2);
		btn_op3 = findViewById(R.id.btn_home_op3);
		btn_op0 = findViewById(R.id.btn_home_op0);
		btn_op4 = findViewById(R.id.btn_home_op4);

		btn_play_num = findViewById(R.id.btn_play_num);
		btn_play_num.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Plays the sound for the item the gallery has selected, not for current_index;
				// playmedia still skips playback when the learning sound toggle is off.
				playmedia(gallery.getSelectedItemPosition());
			}
		});
		btn_op0.setOnClickListener(buttonhome);
		btn_op1.setOnClickListener(buttonhome);
		btn_op2.setOnClickListener(buttonhome);
		btn_op3.setOnClickListener(buttonhome);
		btn_op4.setOnClickListener(buttonhome);

		// The menu is the first layout shown; each mode's layout appears only after its menu entry
		// is tapped.
		layout_options.setVisibility(View.VISIBLE);

		// main option
		rl_numbers_option.setOnClickListener(menuclick);
		rl_puzzles_options.setOnClickListener(menuclick);
		rl_listening_options.setOnClickListener(menuclick);

		// number
		rl_count_next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The flag must be set before next_numbers, because next_numbers moves the gallery
				// selection and the resulting onItemSelected callback has to skip its own
				// handling.
				isclick_next_prev = true;
				next_numbers();
			}
		});
		rl_count_prev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				isclick_next_prev = true;
				prev_numbers();
			}
		});

		// puzzles
		number_1_1.setOnClickListener(anspuzzle);
		number_2_1.setOnClickListener(anspuzzle);
		number_3_1.setOnClickListener(anspuzzle);

		// listen
		number_1_2.setOnClickListener(anslisten);
		number_2_2.setOnClickListener(anslisten);
		number_3_2.setOnClickListener(anslisten);

		// sound on and off
		btn_onoff.setTag("true");
		btn_onoff.setBackgroundResource(R.drawable.sound_on);
		btn_onoff.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The on/off state lives in the view's tag as "true" or "false". playmedia reads
				// it, and playmediapuzzle reads btn_onoff_1's.
				if (v.getTag().toString().equals("true")) {
					btn_onoff.setBackgroundResource(R.drawable.sound_off);
					btn_onoff.setTag("false");
				} else {
					btn_onoff.setBackgroundResource(R.drawable.sound_on);
					btn_onoff.setTag("true");
				}
			}
		});

		// sound on and off
		btn_onoff_1.setTag("true");
		btn_onoff_1.setBackgroundResource(R.drawable.sound_on);

		btn_onoff_1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (v.getTag().toString().equals("true")) {

					btn_onoff_1.setBackgroundResource(R.drawable.sound_off);
					btn_onoff_1.setTag("false");
				} else {

					btn_onoff_1.setBackgroundResource(R.drawable.sound_on);
					btn_onoff_1.setTag("true");
				}
			}
		});

		// adapter
		gallery = findViewById(R.id.mygallery);
		// Spacing between gallery items is 25 pixels.
		gallery.setSpacing(25);
		// The adapter shows one thumbnail per entry of numbers_imgs.
		gallery.setAdapter(new ImageAdapter(ComparisonActivity.this));

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Selecting item 0 resets learning mode to the start: index 0, no counting
				// objects, and the word for zero.
				if (position == 0) {
					isclick_next_prev = false;
					txt_numbers.setImageResource(numbers_words.get(0));
					current_index = 0;
					ll_numbers_items1.removeAllViews();
					ll_numbers_items2.removeAllViews();
					islearningvisible = true;
					setupcounts();
				} else if (isclick_next_prev) {
					isclick_next_prev = false;
				} else {
					Log.e("pos", "" + position);
					// A manual pick at position n sets the index to n - 1 and lets next_numbers
					// step it back to n, reusing its drawing code; picking item 5 ends with index
					// 5 and five objects.
					current_index = position - 1;
					ll_numbers_items1.removeAllViews();
					ll_numbers_items2.removeAllViews();
					islearningvisible = true;
					next_numbers();
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		btn_play.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Setting islisten lets anslisten accept an answer instead of showing the message
				// box.
				islisten = true;
				playmediaOnly(current_index);
			}
		});

		rl_pattern_options.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Plays the pattern mode's spoken instruction, shows its layout and builds the
				// first question; the player releases itself when the clip ends.
				mPlayer = MediaPlayer.create(ComparisonActivity.this,
						R.raw.findthemissing);
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mPlayer.start();
				rl_pattern_layout.setVisibility(View.VISIBLE);
				layout_options.setVisibility(View.GONE);
				setuppattern();
			}
		});

	}

	/**
	 * Compares two numbers with "<", ">" or "=" and returns the result as the text "true" or
	 * "false"; any other tag returns the initial empty string. For (3, 5, "<") the result is
	 * "true", for (3, 5, "=") it is "false".
	 */
	public String checknumbers(int number1, int number2, String tag) {
		String result = "";
		if (tag.equals("<")) {
			if (number1 < number2) {
				result = "true";
			} else {
				result = "false";
			}
		} else if (tag.equals(">")) {
			if (number1 > number2) {
				result = "true";
			} else {
				result = "false";
			}
		} else if (tag.equals("=")) {
			if (number1 == number2) {
				result = "true";
			} else {
				result = "false";
			}
		}
		Log.e("results", result + "-" + number1 + "-" + number2 + "-" + tag);
		return result;
	}

	public View.OnClickListener anspuzzle = new View.OnClickListener() {

		public void onClick(View v) {

			// The tag is the Integer that setuppuzzle stored on the tapped option, parsed back
			// from its text form.
			int ans = Integer.parseInt(v.getTag().toString());
			Log.e("ans-1", v.getTag().toString() + "-" + current_index);

			// Taps are ignored while isAnimated is set; it is set on a correct answer and when the
			// mode opens, and cleared when the option flip ends.
			if (!isAnimated) {
				// A correct tap plays the number's sound, shakes the option and, when the shake
				// ends, draws a new puzzle whose flip clears isAnimated again.
				if (ans == current_index) {
					isAnimated = true;
					playmediapuzzle(current_index);
					Animation animation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.shake);

					animation
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									setuppuzzle();
								}
							});
					v.startAnimation(animation);
				} else {
					// A wrong tap only plays the wrong-answer clip at index 2 of list_wrongans;
					// the same puzzle stays on screen.
					playmediawrong(2);
				}
			}
		}
	};

	public View.OnClickListener menuclick = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.lbl_numbers:
				isclick_next_prev = false;
				rl_learning_layout.setVisibility(View.VISIBLE);
				layout_options.setVisibility(View.GONE);
				// Sound is turned back on each time learning mode opens, whatever the toggle
				// showed before.
				btn_onoff.setTag("true");
				btn_onoff.setBackgroundResource(R.drawable.sound_on);
				ll_numbers_items1.removeAllViews();
				ll_numbers_items2.removeAllViews();
				txt_numbers.setImageResource(numbers_words.get(0));
				current_index = 0;
				islearningvisible = true;
				setupcounts();
				break;
			case R.id.lbl_puzzles:
				rl_puzzle_layout.setVisibility(View.VISIBLE);
				layout_options.setVisibility(View.GONE);
				btn_onoff_1.setTag("true");
				btn_onoff_1.setBackgroundResource(R.drawable.sound_on);
				txt_numbers_1.setBackgroundResource(numbers_words.get(0));
				ispuzzlevisible = true;
				// Set before setuppuzzle so taps stay blocked until its flip animation ends.
				isAnimated = true;
				current_index = 0;
				setuppuzzle();

				break;
			case R.id.lbl_listening:
				layout_options.setVisibility(View.GONE);
				rl_listen_layout.setVisibility(View.VISIBLE);
				islistenvisible = true;
				current_index = 0;
				// Listening mode opens straight into a new random round; the answer's sound plays
				// only when the play button is pressed.
				setupplaypuzzle();
				break;
			}

		}
	};

	public View.OnClickListener buttonhome = new View.OnClickListener() {

		public void onClick(View v) {
			// Each home button closes its own section and shows the menu; btn_home_op0 opens the
			// exit dialog instead.
			switch (v.getId()) {
			case R.id.btn_home_op4: // pattern
				rl_pattern_layout.setVisibility(View.GONE);
				layout_options.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_home_op0:
				showalert();
				break;
			case R.id.btn_home_op2:// puzzle
				rl_puzzle_layout.setVisibility(View.GONE);
				layout_options.setVisibility(View.VISIBLE);
				ispuzzlevisible = false;
				break;
			case R.id.btn_home_op1: // learn
				rl_learning_layout.setVisibility(View.GONE);
				layout_options.setVisibility(View.VISIBLE);
				islearningvisible = false;
				break;
			case R.id.btn_home_op3: // listen
				islisten = false;

				// isAnimated is set by anslisten just before it shows the box, so the box is
				// dismissed only when it may still be open.
				if (isAnimated) {
					box.dismiss();
				}
				rl_listen_layout.setVisibility(View.GONE);
				layout_options.setVisibility(View.VISIBLE);
				islistenvisible = false;
				break;
			}

		}
	};

	public View.OnClickListener anslisten = new View.OnClickListener() {

		public void onClick(View v) {

			// Option tags are Integers set by setupplaypuzzle.
			int ans = Integer.parseInt(v.getTag().toString());

			if (ans == current_index) {
				// With the sound already played, a correct tap plays the number again, shakes the
				// option and then starts a new round; islisten is cleared so the next round needs
				// the play button again.
				if (islisten) {
					// is right answer
					playmediaOnly(current_index);
					Animation animation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.shake);

					animation
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									islisten = false;
									setupplaypuzzle();
								}
							});
					v.startAnimation(animation);

				} else {
					// Tapping before the sound was played shows the message box whether or not the
					// choice was correct.
					isAnimated = true;
					box.show();
				}
			} else {
				if (islisten) {
					// is wrong answer
					playmediaOnly(ans);
				} else {
					isAnimated = true;
					box.show();
				}
			}
		}
	};

	/**
	 * Returns a random number from 1 to 9, since nextInt(9) gives 0..8.
	 */
	public int setuprandoms() {
		int i = 1;
		try {
			i = new Random().nextInt(9) + 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * Builds one puzzle round: three distinct random numbers from 1..9, the first being the answer
	 * shown as counting objects and a word image, the three placed on the option views in an order
	 * chosen by the answer, then a flip of all three. Exceptions are caught and only printed.
	 */
	public void setuppuzzle() {

		try {
			ArrayList<Integer> numbers = new ArrayList<Integer>();
			int random_1 = setuprandoms();
			numbers.add(random_1);
			// Rerolls until three different values are held; with nine possible values the loop
			// always finds two more.
			while (numbers.size() < 3) {
				int random_next = setuprandoms();
				if (!numbers.contains(random_next)) {
					numbers.add(random_next);
				}
			}

			// The answer is always the first value drawn, before any shuffling.
			current_index = random_1;
			addtotalimages1(current_index);
			txt_numbers_1.setBackgroundResource(numbers_words.get(current_index));

			Log.e("no-1", "" + numbers.toString());

			// The answer's value picks the slot order, so the correct option moves between
			// positions. For an answer of 4 the order is 0,1,2 and the answer is on the first
			// view; for 8 it is 2,0,1 and the answer lands on the middle view.
			if (current_index == 0) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_1_1.setTag(numbers.get(0));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_1.setTag(numbers.get(1));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_1.setTag(numbers.get(2));

			} else if (current_index == 1) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_1_1.setTag(numbers.get(2));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_1.setTag(numbers.get(1));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_3_1.setTag(numbers.get(0));

			} else if (current_index == 2) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_1_1.setTag(numbers.get(1));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_1.setTag(numbers.get(0));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_1.setTag(numbers.get(2));

			} else if (current_index == 3) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_1_1.setTag(numbers.get(2));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_1.setTag(numbers.get(1));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_3_1.setTag(numbers.get(0));

			} else if (current_index == 4) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_1_1.setTag(numbers.get(0));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_1.setTag(numbers.get(1));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_1.setTag(numbers.get(2));

			} else if (current_index == 5) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_1_1.setTag(numbers.get(1));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_1.setTag(numbers.get(0));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_1.setTag(numbers.get(2));

			} else if (current_index == 6) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_1_1.setTag(numbers.get(0));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_1.setTag(numbers.get(1));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_1.setTag(numbers.get(2));

			} else if (current_index == 7) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_1_1.setTag(numbers.get(1));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_1.setTag(numbers.get(0));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_1.setTag(numbers.get(2));

			} else if (current_index == 8) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_1_1.setTag(numbers.get(2));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_1.setTag(numbers.get(0));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_3_1.setTag(numbers.get(1));

			} else if (current_index == 9) {

				number_1_1.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_1_1.setTag(numbers.get(1));
				number_2_1.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_1.setTag(numbers.get(0));
				number_3_1.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_1.setTag(numbers.get(2));

			}
			// Flipping also ends by clearing isAnimated, which re-enables taps.
			flipimage(number_1_1, number_2_1, number_3_1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds one listening round the same way as setuppuzzle, with three distinct numbers from
	 * 1..9 and the same answer-driven slot order, but it shows only the answer's word image and no
	 * counting objects.
	 */
	public void setupplaypuzzle() {

		try {
			ArrayList<Integer> numbers = new ArrayList<Integer>();
			int random_1 = setuprandoms();
			numbers.add(random_1);
			while (numbers.size() < 3) {
				int random_next = setuprandoms();
				if (!numbers.contains(random_next)) {
					numbers.add(random_next);
				}
			}

			current_index = random_1;
			// The word image is set now, while the options flip a second later.
			txt_numbers_2.setBackgroundResource(numbers_words.get(current_index));
			Log.e("no-2", "" + numbers.toString());

			if (current_index == 0) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_1_2.setTag(numbers.get(0));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_2.setTag(numbers.get(1));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_2.setTag(numbers.get(2));

			} else if (current_index == 1) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_1_2.setTag(numbers.get(2));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_2.setTag(numbers.get(1));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_3_2.setTag(numbers.get(0));

			} else if (current_index == 2) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_1_2.setTag(numbers.get(1));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_2.setTag(numbers.get(0));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_2.setTag(numbers.get(2));

			} else if (current_index == 3) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_1_2.setTag(numbers.get(2));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_2.setTag(numbers.get(1));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_3_2.setTag(numbers.get(0));

			} else if (current_index == 4) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_1_2.setTag(numbers.get(0));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_2.setTag(numbers.get(1));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_2.setTag(numbers.get(2));

			} else if (current_index == 5) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_1_2.setTag(numbers.get(1));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_2.setTag(numbers.get(0));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_2.setTag(numbers.get(2));

			} else if (current_index == 6) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_1_2.setTag(numbers.get(0));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_2_2.setTag(numbers.get(1));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_2.setTag(numbers.get(2));

			} else if (current_index == 7) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_1_2.setTag(numbers.get(1));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_2.setTag(numbers.get(0));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_2.setTag(numbers.get(2));

			} else if (current_index == 8) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_1_2.setTag(numbers.get(2));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_2.setTag(numbers.get(0));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_3_2.setTag(numbers.get(1));

			} else if (current_index == 9) {

				number_1_2.setImageResource(numbers_imgs.get(numbers.get(1)));
				number_1_2.setTag(numbers.get(1));
				number_2_2.setImageResource(numbers_imgs.get(numbers.get(0)));
				number_2_2.setTag(numbers.get(0));
				number_3_2.setImageResource(numbers_imgs.get(numbers.get(2)));
				number_3_2.setTag(numbers.get(2));

			}
			// The options flip a second later, without holding the UI thread meanwhile.
			number_1_2.postDelayed(new Runnable() {
				public void run() {
					flipimage(number_1_2, number_2_2, number_3_2);
				}
			}, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Steps learning mode forward by one, shows the number image, its counting objects, its word
	 * and the matching gallery item. No sound plays here; only prev_numbers and the play button
	 * play one.
	 */
	public void next_numbers() {
		current_index++;
		Log.e("current_index-1250", "" + current_index);
		// Past the last image the index wraps to 0, which draws no objects and hides the question
		// text.
		if (current_index < numbers_imgs.size()) {
			number_1.setImageResource(numbers_imgs.get(current_index));
			number_2.setVisibility(View.GONE);
			addtotalimages(current_index);
			gallery.setSelection(current_index);
			txt_numbers.setImageResource(numbers_words.get(current_index));
		} else {
			current_index = 0;
			number_1.setImageResource(numbers_imgs.get(current_index));
			number_2.setVisibility(View.GONE);
			addtotalimages(current_index);
			gallery.setSelection(current_index);
			txt_numbers.setImageResource(numbers_words.get(current_index));
		}
	}

	/**
	 * Steps back, shows the number's word and plays its sound. At -1 it wraps to the last image
	 * and draws ten objects.
	 */
	public void prev_numbers() {
		// The index after decrementing decides the branch: any value from 0 up redraws that
		// number, while -1 wraps to the last index.
		current_index = current_index - 1;
		Log.e("current_index", "" + current_index);
		if (current_index > -1) {
			number_1.setImageResource(numbers_imgs.get(current_index));
			number_2.setVisibility(View.GONE);
			addtotalimages(current_index);
			gallery.setSelection(current_index);
			playmedia(current_index);
		} else if (current_index == -1) {
			// Wraps to the last entry of numbers_imgs so stepping back from 0 continues at the end
			// of the strip.
			current_index = numbers_imgs.size() - 1;
			number_2.setVisibility(View.VISIBLE);
			number_1.setImageResource(numbers_imgs.get(current_index));
			number_2.setVisibility(View.GONE);
			gallery.setSelection(current_index);
			addtotalimages(current_index);
			playmedia(current_index);
		} else {
			number_1.setImageResource(numbers_imgs.get(current_index));
			number_2.setVisibility(View.GONE);
			gallery.setSelection(current_index);
			addtotalimages(current_index);
			playmedia(current_index);
		}
		// Runs after every branch, so the word matches the index as it stands after any wrap.
		txt_numbers.setImageResource(numbers_words.get(current_index));
	}

	/**
	 * Clears both learning rows, picks an object picture and a "How Many" text for counts 1..10,
	 * then adds that many equal-sized images. Counts outside 1..10 keep the default picture and
	 * leave the text as it was.
	 */
	public void addtotalimages(int total_img) {

		ll_numbers_items1.removeAllViews();
		ll_numbers_items2.removeAllViews();

		// Default picture for any count with no case below; with a count of 0 no image is added at
		// all.
		int img = R.drawable.c_pink;

		if (total_img == 1) {
			img = R.drawable.pink_butterfly;
			txt_howmany_1.setText("How Many Butterfly?");
		} else if (total_img == 2) {
			img = R.drawable.cute_cartoon_bee;
			txt_howmany_1.setText("How Many Bees?");
		} else if (total_img ==3) {
			img =R.drawable.cute_turtle;
			txt_howmany_1.setText("How Many Turtle?");
		} 
		else if(total_img ==4){
			img= R.drawable.dragonfly;
			txt_howmany_1.setText("How Many Dragonfly?");
		}
		else if(total_img == 5){
			img= R.drawable.pink_butterfly;
			txt_howmany_1.setText("How Many Butterfly?");
		}
		else if(total_img ==6){
			img= R.drawable.cute_cartoon_bee;
			txt_howmany_1.setText("How Many Bees?");
		}
		else if(total_img ==7){
			img =R.drawable.cute_turtle;
			txt_howmany_1.setText("How Many Turtle?");
	    } else if(total_img ==8){
			img =R.drawable.dragonfly;
			txt_howmany_1.setText("How Many Dragonfly?");
		}
		else if(total_img ==9){
			img =R.drawable.basket_flowers;
			txt_howmany_1.setText("How Many Flower Basket?");
		}
		else if(total_img ==10){
			img =R.drawable.funnybug;
			txt_howmany_1.setText("How Many Bugs?");
		}
		// For zero the question text is made fully transparent rather than removed, so the layout
		// keeps its space.
		if (total_img == 0) {
			txt_howmany_1.setAlpha(0);
		} else {
			txt_howmany_1.setAlpha(1);
		}

		// Each image gets its loop index as view id and a square size from the add_object
		// dimension.
		for (int i = 0; i < total_img; i++) {
			int dimen_size = (int) getResources().getDimension(
					R.dimen.add_object);
			ImageView image = new ImageView(this);
			image.setImageResource(img);
			image.setId(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen_size,
					dimen_size);

			image.setLayoutParams(params);
			// The first five images go on the upper row and the rest below; a count of 8 gives
			// five on top and three underneath.
			if (i < 5) {
				Log.e("1", "" + i);
				ll_numbers_items1.addView(image);
			} else {
				Log.e("2", "" + i);
				ll_numbers_items2.addView(image);

			}

		}

	}

	/**
	 * Puzzle-mode twin of addtotalimages: same pictures and texts by count, written to
	 * txt_howmany, with a smaller size, a right margin and a balanced split across the two rows.
	 */
	public void addtotalimages1(int total_img) {

		ll_numbers_items1_1.removeAllViews();
		ll_numbers_items2_1.removeAllViews();

		int img = R.drawable.c_pink;

		if (total_img == 1) {
			img = R.drawable.pink_butterfly;
			txt_howmany.setText("How Many Butterfly?");
		} else if (total_img == 2) {
			img = R.drawable.cute_cartoon_bee;
			txt_howmany.setText("How Many Bees?");
		} else if (total_img ==3) {
			img =R.drawable.cute_turtle;
			txt_howmany.setText("How Many Turtle?");
		} 
		else if(total_img ==4){
			img= R.drawable.dragonfly;
			txt_howmany.setText("How Many Dragonfly?");
		}
		else if(total_img == 5){
			img= R.drawable.pink_butterfly;
			txt_howmany.setText("How Many Butterfly?");
		}
		else if(total_img ==6){
			img= R.drawable.cute_cartoon_bee;
			txt_howmany.setText("How Many Bees?");
		}
		else if(total_img ==7){
			img =R.drawable.cute_turtle;
			txt_howmany.setText("How Many Turtle?");
	    } else if(total_img ==8){
			img =R.drawable.dragonfly;
			txt_howmany.setText("How Many Dragonfly?");
		}
		else if(total_img ==9){
			img =R.drawable.basket_flowers;
			txt_howmany.setText("How Many Flower Basket?");
		}
		else if(total_img ==10){
			img =R.drawable.funnybug;
			txt_howmany.setText("How Many Bugs?");
		}
		if (total_img == 0) {
			txt_howmany.setAlpha(0);
		} else {
			txt_howmany.setAlpha(1);
		}

		for (int i = 0; i < total_img; i++) {
			
			int dimen_size = (int) getResources().getDimension(
					R.dimen.add_object_puzzle);
			ImageView image = new ImageView(this);
			image.setImageResource(img);
			image.setId(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen_size,
					dimen_size);
			// The 15-pixel right margin separates neighbouring objects in a row.
			params.setMargins(0, 0, 15, 0);
			image.setLayoutParams(params);
			// the upper row takes the larger half
			int i1 = (total_img / 2) + (total_img % 2);

			// For 7 objects i1 is 3 + 1 = 4, so four go on the upper row and three below; for 6
			// the split is three and three.
			if (i < i1) {
				Log.e("1", "" + i);
				ll_numbers_items1_1.addView(image);
			} else {
				Log.e("2", "" + i);
				ll_numbers_items2_1.addView(image);

			}

		}

	}

	/**
	 * Plays the sound for the given index only while btn_onoff's tag is "true". Each call makes
	 * its own player, which releases itself on completion and is never stored in mPlayer.
	 */
	public void playmedia(int current_numbers) {
		try {
			if (btn_onoff.getTag().toString().equals("true")) {
				Log.e("current_numbers", "" + current_numbers);
				MediaPlayer mediaPlayer = MediaPlayer.create(
						ComparisonActivity.this,
						numbers_mp3.get(current_numbers));
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mediaPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays the sound for the given index with no sound-toggle check, stores the player in mPlayer
	 * and releases it when playback completes.
	 */
	public void playmediaOnly(int current_numbers) {
		try {
			mPlayer = MediaPlayer.create(ComparisonActivity.this,
					numbers_mp3.get(current_numbers));
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();

				}
			});
			mPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops any clip held in mPlayer, then plays the right-answer clip at the given index of
	 * list_rightans.
	 */
	public void playmediaright(int current_numbers) {
		try {
			if (mPlayer != null)
				mPlayer.release();
			mPlayer = MediaPlayer.create(ComparisonActivity.this,
					list_rightans.get(current_numbers));
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					// Finishing the clip builds the next pattern question, so a correct drop moves
					// on by itself once the praise has played.
					setuppattern();
				}
			});
			mPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops any clip held in mPlayer, then plays the wrong-answer clip at the given index of
	 * list_wrongans.
	 */
	public void playmediawrong(int current_numbers) {
		try {
			if (mPlayer != null)
				mPlayer.release();
			mPlayer = MediaPlayer.create(ComparisonActivity.this,
					list_wrongans.get(current_numbers));
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					// Clearing isplaydone when the clip ends lets option taps work again.
					isplaydone = false;
				}
			});
			mPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays the number's sound in puzzle mode when btn_onoff_1's tag is "true". This player has no
	 * completion listener, so it stays in mPlayer until a later call releases it.
	 */
	public void playmediapuzzle(int current_numbers) {
		try {
			if (btn_onoff_1.getTag().toString().equals("true")) {
				Log.e("current_numbers", "" + current_numbers);
				if (mPlayer != null) {
					mPlayer.release();
				}
				mPlayer = MediaPlayer.create(ComparisonActivity.this,
						numbers_mp3.get(current_numbers));
				mPlayer.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int randomColor() {
		// nextInt(255) yields 0..254, so each colour channel stays below full intensity.
		return Color.rgb(mRandom.nextInt(255), mRandom.nextInt(255),
				mRandom.nextInt(255));
	}

	/**
	 * Points the three shared flip sets at the given option views and starts them together. Only
	 * img_set1 carries an end listener, so the end of the first view's flip stands for all three.
	 */
	public void flipimage(ImageView img1, ImageView img2, ImageView img3) {
		img_set1.setTarget(img1);
		img_set2.setTarget(img2);
		img_set3.setTarget(img3);

		// Clears the listener added by the previous call; otherwise each round would stack one
		// more end listener on the same set.
		img_set1.removeAllListeners();
		img_set1.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Re-enables puzzle taps that anspuzzle blocks while isAnimated is set.
				isAnimated = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		img_set1.start();
		img_set2.start();
		img_set3.start();
	}

	@Override
	public void onBackPressed() {
		// The flags are checked in order learning, puzzle, listening; the pattern section sets no
		// flag, so Back while it shows opens the exit dialog.
		if (islearningvisible) {
			rl_learning_layout.setVisibility(View.GONE);
			layout_options.setVisibility(View.VISIBLE);
			islearningvisible = false;
		} else if (ispuzzlevisible) {
			rl_puzzle_layout.setVisibility(View.GONE);
			layout_options.setVisibility(View.VISIBLE);
			ispuzzlevisible = false;
		} else if (islistenvisible) {
			rl_listen_layout.setVisibility(View.GONE);
			layout_options.setVisibility(View.VISIBLE);
			islistenvisible = false;
		} else {
			showalert();
		}
	}

	/**
	 * Must run before setupdraglistener, which uses the option views found here.
	 */
	public void initpatternwidget() {
		rl_questions = findViewById(R.id.rl_questions);
		ll_que_1 = findViewById(R.id.ll_que_1);
		ll_que_2 = findViewById(R.id.ll_que_2);
		ll_que_3 = findViewById(R.id.ll_que_3);
		ll_que_4 = findViewById(R.id.ll_que_4);
		ll_que_5 = findViewById(R.id.ll_que_5);
		img_que_1 = findViewById(R.id.img_que_1);
		img_que_2 = findViewById(R.id.img_que_2);
		img_que_3 = findViewById(R.id.img_que_3);
		img_que_4 = findViewById(R.id.img_que_4);
		img_que_5 = findViewById(R.id.img_que_5);
		btn_next = findViewById(R.id.btn_next);
		btn_previ = findViewById(R.id.btn_previ);

		rl_ansoptions = findViewById(R.id.rl_ansoptions);
		ll_ans_opt1 = findViewById(R.id.ll_ans_opt1);
		ll_ans_opt2 = findViewById(R.id.ll_ans_opt2);
		ll_ans_opt3 = findViewById(R.id.ll_ans_opt3);
		img_ans_opt1 = findViewById(R.id.img_ans_opt1);
		img_ans_opt2 = findViewById(R.id.img_ans_opt2);
		img_ans_opt3 = findViewById(R.id.img_ans_opt3);

		// Both arrows draw a fresh random question; neither steps through a fixed sequence.
		btn_next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				setuppattern();
			}
		});
		btn_previ.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				setuppattern();
			}
		});

		// A plain tap on an option only plays a hint and shakes it; answering needs a long-press
		// drag.
		ll_ans_opt1.setOnClickListener(myoptclick);
		ll_ans_opt2.setOnClickListener(myoptclick);
		ll_ans_opt3.setOnClickListener(myoptclick);

	}

	/**
	 * Gives each answer container its drag tag, a long-press listener that starts the drag and a
	 * drag listener. Question slots 1 to 3 get drag listeners as drop targets; slots 4 and 5 get
	 * none.
	 */
	public void setupdraglistener() {

		ll_ans_opt1.setTag(ANS_ONE_TAG);
		ll_ans_opt1.setOnLongClickListener(new MyClickListener());
		ll_ans_opt1.setOnDragListener(new MyDragListener());

		ll_ans_opt2.setTag(ANS_TWO_TAG);
		ll_ans_opt2.setOnLongClickListener(new MyClickListener());
		ll_ans_opt2.setOnDragListener(new MyDragListener());

		ll_ans_opt3.setTag(ANS_THREE_TAG);
		ll_ans_opt3.setOnLongClickListener(new MyClickListener());
		ll_ans_opt3.setOnDragListener(new MyDragListener());

		ll_que_1.setOnDragListener(new MyDragListener());
		ll_que_2.setOnDragListener(new MyDragListener());
		ll_que_3.setOnDragListener(new MyDragListener());

	}

	/**
	 * randompos keeps the previous blank position between questions so setuppattern can try to
	 * avoid repeating it.
	 */
	int randompos = 1, quenumbers = 1, anspos = 1;

	/**
	 * Returns 1 to 10 inclusive, from nextInt(10) + 1.
	 */
	public int getrandomPos_1to10() {
		return new Random().nextInt(10) + 1;
	}

	/**
	 * Returns 1 to 3 inclusive, from nextInt(3) + 1.
	 */
	public int getrandomPos_1to3() {
		return new Random().nextInt(3) + 1;
	}

	/**
	 * Chooses a missing number from 1..10 and a blank slot from 1..3, then builds the question and
	 * its answer options. A new position equal to the last one is rerolled once, and the reroll
	 * may still return the same value.
	 */
	public void setuppattern() {

		try {
			int randompos_new = getrandomPos_1to3();
			quenumbers = getrandomPos_1to10();
			if (randompos == randompos_new) {
				randompos = getrandomPos_1to3();
			} else {
				randompos = randompos_new;
			}
			setupquestions(randompos, quenumbers);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows all three option containers again and fills them with the answer plus two different
	 * random numbers from 1..10 that are neither the answer nor any number visible in the
	 * sequence.
	 */
	public void setupans(int ans) {

		ll_ans_opt1.setVisibility(View.VISIBLE);
		ll_ans_opt2.setVisibility(View.VISIBLE);
		ll_ans_opt3.setVisibility(View.VISIBLE);

		ArrayList<Integer> numbers = new ArrayList<Integer>();
		numbers.add(ans);

		// list_4numbers holds at most four values, so with the answer excluded at least five of
		// the ten candidates stay free and the loop finishes.
		while (numbers.size() != 3) {
			int random = getrandomPos_1to10();
			if (!list_4numbers.contains(random) && !numbers.contains(random)) {
				numbers.add(random);
			}
		}

		Log.d("ans-list:", "" + numbers.toString());

		
	// Each of the three tests below assigns all three options, so the last one decides what is
	// shown: for an answer divisible by 3 the order is 2,1,0, which puts the answer on the third
	// option, and otherwise 0,1,2 puts it on the first. An answer of 6 ends up on the third
	// option, an answer of 5 on the first.
	if (ans % 1 == 0) {
			img_ans_opt1.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(0)));
			img_ans_opt1.setTag(numbers.get(0));
			img_ans_opt2.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(1)));
			img_ans_opt2.setTag(numbers.get(1));
			img_ans_opt3.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(2)));
			img_ans_opt3.setTag(numbers.get(2));
		} else {
			img_ans_opt1.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(1)));
			img_ans_opt1.setTag(numbers.get(1));
			img_ans_opt2.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(0)));
			img_ans_opt2.setTag(numbers.get(0));
			img_ans_opt3.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(2)));
			img_ans_opt3.setTag(numbers.get(2));
		}
		if (ans % 2 == 0) {
			img_ans_opt1.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(1)));
			img_ans_opt1.setTag(numbers.get(1));
			img_ans_opt2.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(0)));
			img_ans_opt2.setTag(numbers.get(0));
			img_ans_opt3.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(2)));
			img_ans_opt3.setTag(numbers.get(2));
		} else {
			img_ans_opt1.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(2)));
			img_ans_opt1.setTag(numbers.get(2));
			img_ans_opt2.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(1)));
			img_ans_opt2.setTag(numbers.get(1));
			img_ans_opt3.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(0)));
			img_ans_opt3.setTag(numbers.get(0));
		}

		if (ans % 3 == 0) {
			img_ans_opt1.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(2)));
			img_ans_opt1.setTag(numbers.get(2));
			img_ans_opt2.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(1)));
			img_ans_opt2.setTag(numbers.get(1));
			img_ans_opt3.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(0)));
			img_ans_opt3.setTag(numbers.get(0));
		} else {
			img_ans_opt1.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(0)));
			img_ans_opt1.setTag(numbers.get(0));
			img_ans_opt2.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(1)));
			img_ans_opt2.setTag(numbers.get(1));
			img_ans_opt3.setBackgroundResource(list_numbers_0to20.get(numbers
					.get(2)));
			img_ans_opt3.setTag(numbers.get(2));

		}

		// A new question clears any block left by the previous drop.
		isplaydone = false;

	}

	/**
	 * Fills the question slots with a run of consecutive numbers in which one slot shows a blank
	 * image and carries the missing number as its tag, and records the shown numbers in
	 * list_4numbers. Every branch reads list_numbers_0to20 at the shown values, which may reach
	 * quenumber + 3.
	 */
	public void setupquestions(int randPos, int quenumber) {
		Log.i("random-pos", "" + randPos);
		Log.i("missing-number", "" + quenumber);

		// A fresh list per question, so distractor filtering in setupans only sees the current
		// sequence.
		list_4numbers = new ArrayList<Integer>();

		// Missing numbers 2 through 8 use randPos to pick the blank slot among the first three.
		// For quenumber 5 and randPos 2 the slots read 4, blank, 6 and list_4numbers is [4, 6].
		if (quenumber < 9 && quenumber > 1) {

			if (randPos == 1) {

				img_que_1.setBackgroundResource(R.drawable.icon_white);
				img_que_1.setTag(quenumber);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_2.setTag(quenumber + 1);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 2));
				img_que_3.setTag(quenumber + 2);

				list_4numbers.add(quenumber + 1);
				list_4numbers.add(quenumber + 2);

			} else if (randPos == 2) {
				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_1.setTag(quenumber - 1);

				img_que_2.setBackgroundResource(R.drawable.icon_white);
				img_que_2.setTag(quenumber);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_3.setTag(quenumber + 1);

				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);

			} else if (randPos == 3) {
				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_1.setTag(quenumber - 2);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_2.setTag(quenumber - 1);

				img_que_3.setBackgroundResource(R.drawable.icon_white);
				img_que_3.setTag(quenumber);

				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);

			}

			else if (randPos == 4) {
				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 3));
				img_que_1.setTag(quenumber - 3);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_2.setTag(quenumber - 2);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_3.setTag(quenumber - 1);

				img_que_4.setBackgroundResource(R.drawable.icon_white);
				img_que_4.setTag(quenumber);

				img_que_5.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_5.setTag(quenumber + 1);

				list_4numbers.add(quenumber - 3);
				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);

			} else if (randPos == 5) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 4));
				img_que_1.setTag(quenumber - 4);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 3));
				img_que_2.setTag(quenumber - 3);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_3.setTag(quenumber - 2);

				img_que_4.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_4.setTag(quenumber - 1);

				img_que_5.setBackgroundResource(R.drawable.icon_white);
				img_que_5.setTag(quenumber);

				list_4numbers.add(quenumber - 4);
				list_4numbers.add(quenumber - 3);
				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);

			}

		} else {
			// Outside 2..8 each listed value has a fixed layout whatever randPos is; 9 gives 8,
			// blank, 10 and 10 gives 8, 9, blank.
			if (quenumber == 17) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_1.setTag(quenumber - 1);

				img_que_2.setBackgroundResource(R.drawable.icon_white);
				img_que_2.setTag(quenumber);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_3.setTag(quenumber + 1);

				img_que_4.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 2));
				img_que_4.setTag(quenumber + 2);

				img_que_5.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 3));
				img_que_5.setTag(quenumber + 3);

				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);
				list_4numbers.add(quenumber + 2);
				list_4numbers.add(quenumber + 3);

			} else if (quenumber == 18) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_1.setTag(quenumber - 2);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_2.setTag(quenumber - 1);

				img_que_3.setBackgroundResource(R.drawable.icon_white);
				img_que_3.setTag(quenumber);

				img_que_4.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_4.setTag(quenumber + 1);

				img_que_5.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 2));
				img_que_5.setTag(quenumber + 2);

				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);
				list_4numbers.add(quenumber + 2);

			} else if (quenumber == 19) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 3));
				img_que_1.setTag(quenumber - 3);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_2.setTag(quenumber - 2);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_3.setTag(quenumber - 1);

				img_que_4.setBackgroundResource(R.drawable.icon_white);
				img_que_4.setTag(quenumber);

				img_que_5.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_5.setTag(quenumber + 1);

				list_4numbers.add(quenumber - 3);
				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);

			} else if (quenumber == 20) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 4));
				img_que_1.setTag(quenumber - 4);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 3));
				img_que_2.setTag(quenumber - 3);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_3.setTag(quenumber - 2);

				img_que_4.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_4.setTag(quenumber - 1);

				img_que_5.setBackgroundResource(R.drawable.icon_white);
				img_que_5.setTag(quenumber);

				list_4numbers.add(quenumber - 4);
				list_4numbers.add(quenumber - 3);
				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);

			}

			else if (quenumber == 4) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 3));
				img_que_1.setTag(quenumber - 3);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_2.setTag(quenumber - 2);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_3.setTag(quenumber - 1);

				img_que_4.setBackgroundResource(R.drawable.icon_white);
				img_que_4.setTag(quenumber);

				img_que_5.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_5.setTag(quenumber + 1);

				list_4numbers.add(quenumber - 3);
				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);

			} else if (quenumber == 3) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_1.setTag(quenumber - 2);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_2.setTag(quenumber - 1);

				img_que_3.setBackgroundResource(R.drawable.icon_white);
				img_que_3.setTag(quenumber);

				img_que_4.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_4.setTag(quenumber + 1);

				img_que_5.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 2));
				img_que_5.setTag(quenumber + 2);

				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);
				list_4numbers.add(quenumber + 2);

			}

			else if (quenumber == 2) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_1.setTag(quenumber - 1);

				img_que_2.setBackgroundResource(R.drawable.icon_white);
				img_que_2.setTag(quenumber);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_3.setTag(quenumber + 1);

				img_que_4.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 2));
				img_que_4.setTag(quenumber + 2);

				img_que_5.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 3));
				img_que_5.setTag(quenumber + 3);

				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);
				list_4numbers.add(quenumber + 2);
				list_4numbers.add(quenumber + 3);

			} else if (quenumber == 9) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_1.setTag(quenumber - 1);

				img_que_2.setBackgroundResource(R.drawable.icon_white);
				img_que_2.setTag(quenumber);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_3.setTag(quenumber + 1);

				list_4numbers.add(quenumber - 1);
				list_4numbers.add(quenumber + 1);

			} else if (quenumber == 10) {

				img_que_1.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 2));
				img_que_1.setTag(quenumber - 2);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber - 1));
				img_que_2.setTag(quenumber - 1);

				img_que_3.setBackgroundResource(R.drawable.icon_white);
				img_que_3.setTag(quenumber);

				list_4numbers.add(quenumber - 2);
				list_4numbers.add(quenumber - 1);

			} else {

				img_que_1.setBackgroundResource(R.drawable.icon_white);
				img_que_1.setTag(quenumber);

				img_que_2.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 1));
				img_que_2.setTag(quenumber + 1);

				img_que_3.setBackgroundResource(list_numbers_0to20
						.get(quenumber + 2));
				img_que_3.setTag(quenumber + 2);

				list_4numbers.add(quenumber + 1);
				list_4numbers.add(quenumber + 2);

			}

		}

		Log.d("question-number-list", "" + list_4numbers.toString());

		// Options are built last because setupans reads the list_4numbers filled above.
		setupans(quenumber);

	}

	public View.OnClickListener myoptclick = new View.OnClickListener() {

		public void onClick(View v) {

			// Ignored while a drop's feedback is pending; otherwise the tapped option plays a hint
			// and shakes.
			if (!isplaydone) {
				showanimation(v);
			}

		}
	};

	/**
	 * Shows the image at current_index and the word for zero, clears the counting rows and moves
	 * the gallery to its first item. Both callers set current_index to 0 first, so image and word
	 * match.
	 */
	public void setupcounts() {
		try {
			number_1.setImageResource(numbers_imgs.get(current_index));
			number_2.setVisibility(View.GONE);
			addtotalimages(0);
			gallery.setSelection(0);
			txt_numbers.setImageResource(numbers_words.get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tag must be a String, because it is cast to CharSequence for the clip. setupdraglistener
	 * sets these tags from the ANS_*_TAG constants.
	 */
	private final class MyClickListener implements View.OnLongClickListener {
		public boolean onLongClick(View view) {
			// The tag becomes the clip text and label; the dragged view itself is passed as local
			// state so the drop handler can tell which option was moved.
			ClipData.Item item = new ClipData.Item((CharSequence) view.getTag());
			String[] mimeTypes = { ClipDescription.MIMETYPE_TEXT_PLAIN };
			ClipData data = new ClipData(view.getTag().toString(),
					mimeTypes, item);
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
			view.startDrag(data, shadowBuilder, view, 0);
			// The option hides while dragged; the drop or drag-end handling decides whether it
			// shows again.
			view.setVisibility(View.INVISIBLE);
			return true;
		}
	}

	/**
	 * Handles drops on question slots and answer options. A drop reads the dragged option's
	 * number, checks it against the target slot, plays right or wrong feedback and sets the
	 * dragged view's visibility.
	 */
	class MyDragListener implements View.OnDragListener {

		@Override
		@SuppressLint("NewApi")
		public boolean onDrag(View v, DragEvent event) {

			// Returning true for every action, including ACTION_DRAG_STARTED, keeps this listener
			// receiving the later drop and end events of the same drag.
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED: {
				Log.i("action-1", "action-1");
				break;
			}

			case DragEvent.ACTION_DRAG_ENTERED:
				Log.i("action-2", "action-2");
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				Log.i("action-3", "action-3");
				break;

			case DragEvent.ACTION_DROP:

				Log.i("action-4", "action-4");
				// The local state is the option container given to startDrag in MyClickListener.
				View view = (View) event.getLocalState();

				String ans = "";
				// The dragged container is matched by identity to pick the number tag of its inner
				// image; an unmatched view leaves ans empty.
				if (view == findViewById(R.id.ll_ans_opt1)) {
					ans = img_ans_opt1.getTag().toString();
				} else if (view == findViewById(R.id.ll_ans_opt2)) {
					ans = img_ans_opt2.getTag().toString();
				} else if (view == findViewById(R.id.ll_ans_opt3)) {
					ans = img_ans_opt3.getTag().toString();
				}

				// Drops on an answer option rather than a question slot never match in checkans
				// and count as wrong.
				if (checkans(v, ans)) {
					isplaydone = true;
					// The answer picks its praise clip by ans % 9, so 10 plays clip 1 and 9 plays
					// clip 0; list_rightans needs at least nine entries.
					int mode = Integer.parseInt(ans) % 9;
					playmediaright(mode);
					// A correct option stays hidden until setupans shows every option again for
					// the next question.
					view.setVisibility(View.INVISIBLE);
				} else {
					isplaydone = true;
					playmediawrong(2);
					// A wrong option reappears at once in its place.
					view.setVisibility(View.VISIBLE);
				}
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				Log.i("action-5", "action-5");
				// ACTION_DRAG_ENDED reaches every listener; if no drop was processed, as when the
				// option is released outside any target, the hidden option is shown again.
				if (!isplaydone) {
					View view1 = (View) event.getLocalState();
					view1.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
			return true;
		}
	}

	/**
	 * Compares the dropped number with the tag of the target slot as text, so the Integer tags of
	 * option and slot match when their values are equal. A match on slot 1, 2 or 3 replaces that
	 * slot's image with the number's image; any other view returns false.
	 */
	public boolean checkans(View v, String ans) {
		boolean isright = false;
		String opt;
		if (v == findViewById(R.id.ll_que_1)) {
			opt = img_que_1.getTag().toString();
			if (ans.equals(opt)) {
				isright = true;
				int pos = Integer.parseInt(opt);
				// The blank image in the slot is replaced by the number's own image, showing the
				// sequence complete while the praise clip plays.
				img_que_1.setBackgroundResource(list_numbers_0to20.get(pos));
			} else {
				isright = false;
			}
		} else if (v == findViewById(R.id.ll_que_2)) {
			opt = img_que_2.getTag().toString();
			if (ans.equals(opt)) {
				isright = true;
				int pos = Integer.parseInt(opt);
				img_que_2.setBackgroundResource(list_numbers_0to20.get(pos));
			} else {
				isright = false;
			}
		} else if (v == findViewById(R.id.ll_que_3)) {
			opt = img_que_3.getTag().toString();
			if (ans.equals(opt)) {
				isright = true;
				int pos = Integer.parseInt(opt);
				img_que_3.setBackgroundResource(list_numbers_0to20.get(pos));
			} else {
				isright = false;
			}
		}

		return isright;

	}

	/**
	 * Stops any clip in mPlayer, plays the placemissingnumber clip as a hint and shakes the tapped
	 * view.
	 */
	public void showanimation(View mView) {
		if (mPlayer != null)
			mPlayer.release();
		mPlayer = MediaPlayer.create(ComparisonActivity.this,
				R.raw.placemissingnumber);
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mPlayer.start();
		Animation animation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.shake);
		mView.startAnimation(animation);
	}
	/**
	 * Returns half the default display's height in pixels, so a 1920-pixel-tall display gives 960.
	 */
	private static int getScreenResolution(Context context) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();

		display.getMetrics(metrics);

		int height = metrics.heightPixels;

		return height / 2;

	}
	/**
	 * Builds and shows the exit dialog. Yes finishes the activity; no closes the dialog; the other
	 * buttons share, rate, open the like-us dialog or open the developer's store page, each
	 * closing this dialog afterwards.
	 */
	public void showalert() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.exit_dialog, null);

		final Dialog dialog = new Dialog(ComparisonActivity.this);

		ImageView btnyes = popupView.findViewById(R.id.btn_yes);
		ImageView btnno = popupView.findViewById(R.id.btn_no);
		
		ImageView more_app = popupView.findViewById(R.id.more_app);
		ImageView share_app = popupView.findViewById(R.id.share_app);
		ImageView rate_app = popupView.findViewById(R.id.rateapp_app);
		ImageView likeus_app = popupView.findViewById(R.id.likeuson_app);

		btnno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		btnyes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The activity finishes first and the dialog is cancelled right after.
				finish();
				dialog.cancel();
			}
		});
		
		share_app.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				shareTextUrl();
				dialog.cancel();
			}
		});
		
		rate_app.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openUrl("https://play.google.com/store/apps/details?id=com.belvolio.numbers");
				dialog.cancel();
			}
		});
		
		likeus_app.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialogLikeuson();
				dialog.cancel();
			}
		});
		
		more_app.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				openUrl("https://play.google.com/store/apps/developer?id=Example+Studio");
				dialog.cancel();
			}
		});

		// A window feature must be requested before content is set, so this call precedes
		// setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A colour of 0 is fully transparent, so only the inflated layout's own shapes are
		// visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(popupView);
		dialog.show();
		// Called after show(), once the dialog window is attached, so the system UI stays hidden
		// over the dialog too.
		myUtilities.hidesystemui(dialog.getWindow());

	}

	/**
	 * Opens the given address with ACTION_VIEW only when some installed activity resolves it;
	 * otherwise the call does nothing.
	 */
	public void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

		if (getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
			startActivity(rateAppIntent);
		}

	}

	/**
	 * Sends the store link as plain text with a subject through the system chooser, so the user
	 * picks the receiving app.
	 */
	private void shareTextUrl() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		share.putExtra(Intent.EXTRA_SUBJECT, "Numbers");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.belvolio.numbers");
		startActivity(Intent.createChooser(share, "Share link!"));

	}
	
	// LIKE US
		public void dialogLikeuson() {
			// Each of the three link buttons is hidden when its link string is empty, so only the
			// buttons with a configured link and the close button stay on screen.
			Dialog dialog = new Dialog(ComparisonActivity.this);

			View popview = minInflater.inflate(R.layout.dialog_likeuson, null);
			ImageView btn_in = popview.findViewById(R.id.btn_linkedin);
			ImageView btn_fb = popview.findViewById(R.id.btn_facebook);
			ImageView btn_twitt = popview.findViewById(R.id.btn_twitter);
			ImageView btn_plus = popview.findViewById(R.id.btn_googleplus);
			ImageView btn_close = popview.findViewById(R.id.btn_close);

			String link_linkedin = "";

			String link_google = "";
			String link_twitter = "";

			if (link_linkedin.equals("")) {
				btn_in.setVisibility(View.GONE);
			}
			
			
			if (link_twitter.equals("")) {
				btn_twitt.setVisibility(View.GONE);
			}
		
			if (link_google.equals("")) {
				btn_plus.setVisibility(View.GONE);
			}
			
			
			//linked in
			btn_in.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent claimIntent;
					claimIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("linkedin://exampleapp"));

					// With no activity able to handle the app scheme, the intent is replaced by a
					// plain view intent before starting.
					final List<ResolveInfo> list = getPackageManager()
							.queryIntentActivities(claimIntent,
									PackageManager.MATCH_DEFAULT_ONLY);

					if (list.isEmpty()) {
						claimIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(""));
					}

					startActivity(claimIntent);
					dialog.cancel();
				}
			});

			
			btn_fb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(getOpenFacebookIntent(ComparisonActivity.this));
					dialog.cancel();
				}
			});
			
			// twitter
			btn_twitt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An exception from starting the app-scheme intent falls back to a plain view
					// intent.
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("twitter://user?screen_name=exampleapp")));
					} catch (Exception e) {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("")));
					}
					dialog.cancel();
				}
			});

			
			// google plus
			btn_plus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						Intent shareIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(""));
						String nameOfPackage = "com.google.android.apps.plus";
						shareIntent.setPackage(nameOfPackage);
						// The intent starts only when the named package can resolve it; otherwise
						// the button just closes the dialog.
						if (shareIntent.resolveActivity(getPackageManager()) != null) 
						{
						    startActivity(shareIntent);
						}
					}catch(Exception e){
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("")));
					}
					dialog.cancel();
				}
			});
			
			
			btn_close.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					dialog.cancel();
				}
			});

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			
			// The full-screen flag lets the dialog window cover the status bar area.
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.setContentView(popview);
			dialog.setCancelable(true);
			dialog.show();
			
		}
		
		/**
		 * Gallery adapter with one thumbnail per entry of numbers_imgs; position doubles as item
		 * and id.
		 */
		public class ImageAdapter extends BaseAdapter {
			private int itemBackground;

			private Context context;

			public ImageAdapter(Context ctx) {
				context = ctx;

				// Reads the first attribute of the MyGallery styleable from the activity theme as
				// the item background; 0 is used when it is not set. The array is recycled right
				// after.
				TypedArray ta = obtainStyledAttributes(R.styleable.MyGallery);
				itemBackground = ta.getResourceId(0, 0);
				ta.recycle();
			}

			public int getCount() {
				return numbers_imgs.size();
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			/**
			 * A new ImageView is made on every call and convertView is not reused.
			 */
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = new ImageView(context);

				imageView.setImageResource(numbers_imgs.get(position));
				// Gallery.LayoutParams sizes are in pixels, so each thumbnail is 100 by 100 pixels
				// whatever the screen density.
				imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
				imageView.setBackgroundResource(itemBackground);

				return imageView;
			}
		}
		
		
		
	/**
	 * Returns a view intent for the page in the social app when its package is installed, and a
	 * view intent for the page's web address otherwise.
	 */
	public static Intent getOpenFacebookIntent(Context context) {
	    Intent intent;
	  
	   try {
	    // getPackageInfo throws when the package is not installed, which sends control to the
	    // web-address fallback.
	    context.getPackageManager().getPackageInfo("com.facebook.katana", 0);

	    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
	   return intent;
	  } catch (Exception e) {
	   // Facebook not installed on device
	   return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage/"));
	  } 
	}
}
