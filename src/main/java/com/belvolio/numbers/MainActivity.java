package com.belvolio.numbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher. ComparisonActivity reads the extra "key" and cannot start without extras, so it is
 * started here with "key" false, which opens no store page.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, ComparisonActivity.class).putExtra("key", false));
		finish();
	}
}
