/*
 * Handles the unlock button on the lock view. A wrong password clears the field and keeps the
 * lock. Otherwise it removes the overlay, gives any vibration and sound feedback, and opens
 * RenderActivity only for a nonzero animation.
 */
package com.example.lockscreen.screen;

import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.activity.RenderActivity;

// 解锁按钮监听器
final class UnlockClickListener implements View.OnClickListener {
	/**
	 * Checks the password when password unlock is on, then unlocks with the chosen feedback.
	 */
	final LockService lockService;

	UnlockClickListener(LockService lockService) {
		this.lockService = lockService;
	}

	@Override
	public final void onClick(View v) {
		Settings settings = lockService.settings;
		// 密码错误则清空输入，保持锁定
		if (settings.isPasswordUnlockEnabled()
				&& !lockService.passwordView.getText().toString().equals(settings.getUnlockPassword())) {
			Toast.makeText(lockService, lockService.getString(R.string.password_wrong), Toast.LENGTH_SHORT).show();
			lockService.passwordView.setText("");
			return;
		}
		// Unlocking happens before any feedback or animation, so those follow removal of the lock
		// view.
		LockOverlay.getInstance(lockService).unlock();
		if (settings.isVibrationEnabled()) {
			((Vibrator) lockService.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
		}
		if (settings.isSoundEnabled()) {
			// A 150 ms beep through the service's generator; the vibration is 100 ms.
			lockService.toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
		}
		// 动画为0时RenderActivity不会自己结束，所以不打开
		if (settings.getUnlockAnimation() != 0) {
			Intent intent = new Intent(lockService, RenderActivity.class);
			// Required because a Service context has no task to launch an activity into.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			lockService.startActivity(intent);
		}
	}

}
