package com.example.lockscreen.activity;

import android.view.View;

// 关闭本页面
final class PictureCloseClickListener implements View.OnClickListener {
	/**
	 * Closes the large-image preview.
	 */
	final PictureActivity pictureActivity;
	
	PictureCloseClickListener(PictureActivity pictureActivity) {
		this.pictureActivity = pictureActivity;
	}

	@Override
	public final void onClick(View v) {
		pictureActivity.finish();
	}

}
