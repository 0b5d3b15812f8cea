/*
 * Bound to one HideActivity: finishes that activity when the received intent's action is
 * "action_main_off", and ignores any other action.
 */
package com.example.lockscreen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 自己监听锁屏广播后，本页面自动关闭
final class ScreenOffReceiver extends BroadcastReceiver {
	final HideActivity hideActivity;
	
	ScreenOffReceiver(HideActivity hideActivity) {
		this.hideActivity = hideActivity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// 如果接收到发送的锁屏广播，则finish自己
		if (intent.getAction().equals("action_main_off")) {
			hideActivity.finish();
		}
	}

}
