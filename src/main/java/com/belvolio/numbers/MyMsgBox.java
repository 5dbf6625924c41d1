package com.belvolio.numbers;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The listening section's message box. It shows the activity's message over the screen without
 * blocking it: the next touch elsewhere closes it and still reaches the screen, so the section's
 * buttons answer as before.
 */
public class MyMsgBox {

	private Activity activity;
	private PopupWindow popup;

	public MyMsgBox(Context context) {
		activity = (Activity) context;
		View view = LayoutInflater.from(context).inflate(R.layout.my_msg_box, null);
		((TextView) view.findViewById(R.id.txt_box_msg))
				.setText(((ComparisonActivity) context).msg);
		popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(true);
	}

	public void show() {
		popup.showAtLocation(activity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	public void dismiss() {
		popup.dismiss();
	}
}
