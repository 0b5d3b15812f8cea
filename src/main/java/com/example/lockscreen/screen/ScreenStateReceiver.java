package com.example.lockscreen.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 屏幕开关广播
final class ScreenStateReceiver extends BroadcastReceiver {
	/**
	 * Screen off schedules the lock after the saved delay; screen on cancels a pending one.
	 */
	final LockService lockService;

	ScreenStateReceiver(LockService lockService) {
		this.lockService = lockService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Screen on and screen off both cancel a pending lock. Off then posts a fresh one, so
		// repeated offs never stack.
		lockService.handler.removeCallbacks(lockService.lockRunnable);
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			// 通知隐藏页面关闭
			context.sendBroadcast(new Intent("action_main_off"));
			// Nothing is scheduled while an overlay is already locked.
			if (lockService.settings.isLockScreenEnabled() && !LockOverlay.getInstance(context).isLocked()) {
				// Seconds are converted to milliseconds in long arithmetic, so 30 becomes 30000. A
				// delay of 0 still posts, and the lock runs on the next loop pass.
				lockService.handler.postDelayed(lockService.lockRunnable, lockService.settings.getScreenDelay() * 1000L);
			}
		}
	}

}
