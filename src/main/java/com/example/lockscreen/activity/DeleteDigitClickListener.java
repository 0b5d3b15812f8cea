/*
 * Backspace for the four-digit password pad. It removes the last entered digit from
 * PasswordActivity's digit list, resets that slot's image to the empty input frame, and then
 * refreshes the activity's input state.
 */
package com.example.lockscreen.activity;

import android.view.View;

import com.borutolock.screenlock.boruto.R;

// 删除数字listener
final class DeleteDigitClickListener implements View.OnClickListener {
	final PasswordActivity passwordActivity;
	
	DeleteDigitClickListener(PasswordActivity passwordActivity) {
		this.passwordActivity = passwordActivity;
	}

	@Override
	public final void onClick(View v) {
		// 判断当前输入位数更新输入框图片
		if (passwordActivity.digits.size() == 1) {
			passwordActivity.digits.remove(0);
			passwordActivity.firstDigitView.setImageResource(R.drawable.password_input_frame);
		}
		if (passwordActivity.digits.size() == 2) {
			passwordActivity.digits.remove(1);
			passwordActivity.secondDigitView.setImageResource(R.drawable.password_input_frame);
		}
		if (passwordActivity.digits.size() == 3) {
			passwordActivity.digits.remove(2);
			passwordActivity.thirdDigitView.setImageResource(R.drawable.password_input_frame);
		}
		if (passwordActivity.digits.size() == 4) {
			passwordActivity.digits.remove(3);
			passwordActivity.fourthDigitView.setImageResource(R.drawable.password_input_frame);
		}
		// Runs even when the list was already empty and nothing changed.
		PasswordActivity.refreshInputState(passwordActivity);
	}

}
