package com.example.lockscreen.activity;

import android.view.View;

import com.example.lockscreen.screen.ScreenUtils;

// 数字键listener
final class DigitClickListener implements View.OnClickListener {
	/**
	 * Adds its digit while fewer than four are entered and shows it in the next box.
	 */
	final PasswordActivity passwordActivity;
	private final int digit;

	DigitClickListener(PasswordActivity passwordActivity, int digit) {
		this.passwordActivity = passwordActivity;
		this.digit = digit;
	}

	@Override
	public final void onClick(View v) {
		// A fifth tap adds nothing, but the state below is still refreshed.
		if (passwordActivity.digits.size() < 4) {
			passwordActivity.digits.add(String.valueOf(digit));
			// After the add, size() - 1 is the box just filled, so the third digit lands in box
			// index 2.
			passwordActivity.digitViews()[passwordActivity.digits.size() - 1].setImageResource(ScreenUtils.drawableForDigit(digit));
		}
		PasswordActivity.refreshInputState(passwordActivity);
	}

}
