/*
 * Drives the password page's confirm button as two stages. The first click relabels the prompt and
 * button and moves PasswordActivity into its confirm stage. A later click saves the four entered
 * digits as the unlock password and turns password unlock on. Clicks are ignored while
 * inputBlocked is set.
 */
package com.example.lockscreen.activity;

import android.view.View;
import android.widget.Toast;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.ScreenUtils;
import com.example.lockscreen.screen.Settings;

// 完成按钮监听器 
final class PasswordConfirmClickListener implements View.OnClickListener {
	final PasswordActivity passwordActivity;
	
	PasswordConfirmClickListener(PasswordActivity passwordActivity) {
		this.passwordActivity = passwordActivity;
	}

	@Override
	public final void onClick(View v) {
		// 输入被锁定时不处理
		if (passwordActivity.inputBlocked) {
			
		} else {
			// 判断当前是输入阶段还是确认阶段
			if (passwordActivity.confirming) {
				// 确认阶段
				// 判断用户是否输入完整
				if (passwordActivity.digits.size() == 4) {
					// 保存当前密码并开启密码锁屏
					Settings.getInstance().setUnlockPassword(ScreenUtils.concatStrings(passwordActivity.digits));
					// Password unlock is switched on only after a complete four-digit entry has
					// been stored.
					Settings.getInstance().setPasswordUnlockEnabled(true);
					Toast.makeText(passwordActivity, passwordActivity.getString(R.string.save_successful), Toast.LENGTH_SHORT).show();
					// The page closes only on a successful save; an incomplete entry shows a
					// re-input toast and keeps the page open with its digits.
					passwordActivity.finish();
				}else {
					// 如果用户未输入完整，则需要重新来
					Toast.makeText(passwordActivity, passwordActivity.getString(R.string.dailog_re_input), Toast.LENGTH_SHORT).show();
				}
			}else {
				// 输入阶段，按下完成，则到达确认阶段
				passwordActivity.promptView.setText(passwordActivity.getString(R.string.confirm_password));
				passwordActivity.confirmButton.setText(passwordActivity.getString(R.string.accomplish));
				// No digit count is checked at this stage, so a click with fewer than four digits
				// still advances.
				passwordActivity.enterConfirmStage();
			}
		}
	}

}
