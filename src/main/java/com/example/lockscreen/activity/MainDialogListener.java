/*
 * Dialog button listener that ignores the dialog and the button pressed, and hands every click to
 * MainActivity.handleDialogClick.
 */
package com.example.lockscreen.activity;

import android.content.DialogInterface;

// 主界面对话框按钮监听器
final class MainDialogListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;
	
	MainDialogListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		mainActivity.handleDialogClick();
	}

}
