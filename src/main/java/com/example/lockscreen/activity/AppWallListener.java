/*
 * Passes each string from the app wall callback to MainActivity's appWallHandler, and drops it
 * while that handler is null.
 */
package com.example.lockscreen.activity;

import com.ijoysoft.appwall.c;

// 应用墙回调监听器
final class AppWallListener implements c {	
	final MainActivity mainActivity;
	
	AppWallListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void a(String str) {
		// 将回调内容交给MainActivity处理
		if (mainActivity.appWallHandler != null) {
			mainActivity.appWallHandler.handle(str);
		}
	}

}
