/*
 * Each instance is bound to one delay option index. A click stores that index as the
 * DelayActivity's selection and then calls DelayActivity.applySelectedDelay on that activity.
 */
package com.example.lockscreen.activity;

import android.view.View;

// 延时选项的每个item的监听器
final class DelayClickListener implements View.OnClickListener {
	final DelayActivity delayActivity;
	private final int delayIndex;
	
	DelayClickListener(final DelayActivity delayActivity, int i) {
		this.delayActivity = delayActivity;
		delayIndex = i;
	}
	
	@Override
	public final void onClick(View v) {		// 点击了什么时候延迟
		delayActivity.selectedIndex = delayIndex;
		DelayActivity.applySelectedDelay(delayActivity);
	}

}
