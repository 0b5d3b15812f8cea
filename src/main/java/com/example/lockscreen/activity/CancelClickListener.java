/*
 * Click handler that finishes the PasswordActivity passed to its constructor and does nothing
 * else.
 */
package com.example.lockscreen.activity;

import android.view.View;

// 关闭密码页面
final class CancelClickListener implements View.OnClickListener {
	final PasswordActivity passwordActivity;
	
	CancelClickListener(PasswordActivity passwordActivity) {
		this.passwordActivity = passwordActivity;
	}

	@Override
	public final void onClick(View v) {
		passwordActivity.finish();
	}

}
