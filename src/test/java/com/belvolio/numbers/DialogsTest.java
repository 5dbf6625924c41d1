/*
 * Checks the exit dialog that the main menu's home button opens, and the like-us dialog reached
 * from it, through Robolectric's shadows. Each check reopens the exit dialog, presses one button,
 * and asserts that the dialog closed and what the activity did next: started nothing, started a
 * view intent with the store or developer link, started a share chooser, or finished. A link opens
 * only after handle has registered a resolver for its view intent, so the order of registrations
 * and presses inside a test matters.
 */
package com.belvolio.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends AppDriver {

	/**
	 * The store link is both what the rate button opens and the text the share button sends.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.belvolio.numbers";
	static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Example+Studio";

	/** Lets some activity handle the link, as a browser or a store would. */
	static void handle(Context context, String url) {
		// The resolver is registered for the view intent of this one URL, so a link with another
		// URL still finds no handler.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "browser";
		info.activityInfo.name = "Browser";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
	}

	/**
	 * Presses a button of the dialog, asserts the dialog closed, and returns the latest dialog,
	 * which is the one the button opened or, if it opened none, the same closed dialog.
	 */
	static Dialog press(Dialog dialog, int id) {
		assertTrue(dialog.findViewById(id).performClick());
		assertFalse(dialog.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Opens the exit dialog from the menu's home button and checks that it shows with its own
	 * system bars hidden.
	 */
	static Dialog exitDialog(ComparisonActivity activity) {
		tap(activity, R.id.btn_home_op0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(hidden(dialog.getWindow().getDecorView()));
		return dialog;
	}

	/**
	 * True only when both the navigation and the status bar flags are set; the mask ignores every
	 * other flag.
	 */
	static boolean hidden(View decor) {
		int bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		return (decor.getSystemUiVisibility() & bars) == bars;
	}

	@Test
	public void exitDialogButtons() {
		ComparisonActivity activity = launch();
		press(exitDialog(activity), R.id.btn_no);
		assertFalse(activity.isFinishing());

		// links open only where some activity handles them
		press(exitDialog(activity), R.id.rateapp_app);
		// With no handler registered yet, the rate button starts nothing, though the dialog still
		// closes.
		assertNull(shadowOf(activity).getNextStartedActivity());
		handle(activity, STORE);
		handle(activity, DEVELOPER);
		press(exitDialog(activity), R.id.rateapp_app);
		assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
		press(exitDialog(activity), R.id.more_app);
		assertEquals(DEVELOPER, shadowOf(activity).getNextStartedActivity().getDataString());

		// Share goes through a chooser that wraps a send intent whose text is the store link.
		press(exitDialog(activity), R.id.share_app);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

		// Only yes finishes the activity; no, pressed first, left it running.
		press(exitDialog(activity), R.id.btn_yes);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void likeUsDialog() {
		ComparisonActivity activity = launch();
		// The like-us button closes the exit dialog and opens a second dialog in which only the
		// first social button is visible.
		Dialog likeUs = press(exitDialog(activity), R.id.likeuson_app);
		assertTrue(likeUs.isShowing());
		assertEquals(View.VISIBLE, likeUs.findViewById(R.id.btn_facebook).getVisibility());
		for (int id : new int[] { R.id.btn_linkedin, R.id.btn_twitter, R.id.btn_googleplus }) {
			assertEquals(View.GONE, likeUs.findViewById(id).getVisibility());
		}
		press(likeUs, R.id.btn_close);

		// without the Facebook app, its web page; with it, the app's page
		likeUs = press(exitDialog(activity), R.id.likeuson_app);
		// With no package of that name installed the button opens the web page; once a package
		// with that name is installed, the same button starts the app's own page link instead.
		press(likeUs, R.id.btn_facebook);
		assertEquals("https://www.facebook.com/ExamplePage/",
				shadowOf(activity).getNextStartedActivity().getDataString());
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		likeUs = press(exitDialog(activity), R.id.likeuson_app);
		press(likeUs, R.id.btn_facebook);
		assertEquals("fb://page/000000000000000",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
