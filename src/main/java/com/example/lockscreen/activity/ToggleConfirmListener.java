/*
 * Dialog button listener that, whichever button was pressed, turns password unlock on in
 * MainActivity's settings and shows the toggle button in its selected image.
 */
package com.example.lockscreen.activity;

import android.content.DialogInterface;

import com.borutolock.screenlock.boruto.R;

// 锁屏开关
final class ToggleConfirmListener implements DialogInterface.OnClickListener {

	final MainActivity mainActivity;
	
	ToggleConfirmListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		mainActivity.settings.setPasswordUnlockEnabled(true);
		mainActivity.toggleButton.setImageResource(R.drawable.toggle_button_selected);
	}

}
