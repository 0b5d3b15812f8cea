package com.example.lockscreen.activity;

import android.content.DialogInterface;

// 解锁特效选择
final class AnimationChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Saves the chosen animation (its index in the list) and closes the dialog.
	 */
	final MainActivity mainActivity;

	AnimationChoiceListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the row position in R.array.unlock_animations, so reordering that array changes
		// what every saved value means.
		mainActivity.settings.setUnlockAnimation(which);
		dialog.dismiss();
	}

}
