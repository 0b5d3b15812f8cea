package com.example.lockscreen.view;

import android.view.View;

// 点击缩略图
final class ThumbnailClickListener implements View.OnClickListener {
	/**
	 * Marks its thumbnail and reports the tap to the group's listener.
	 */
	final ImageViewGroup imageViewGroup;
	private final int index;

	ThumbnailClickListener(ImageViewGroup imageViewGroup, int i) {
		this.imageViewGroup = imageViewGroup;
		index = i;
	}

	@Override
	public final void onClick(View v) {
		imageViewGroup.setSelectedIndex(index);
		// A listener must be set before the first tap. The value true marks this as a user tap.
		imageViewGroup.listener.onWallpaperSelected(true, index);
	}

}
