/*
 * Posted by WallpaperActivity, it scrolls the thumbnail strip to its right end when the selected
 * index is 6 or more, and to its left end otherwise.
 */
package com.example.lockscreen.activity;

import android.widget.HorizontalScrollView;

// 初始滚动到选中的图片位置
final class InitialScrollRunnable implements Runnable {
	final WallpaperActivity wallpaperActivity;
	
	InitialScrollRunnable(WallpaperActivity wallpaperActivity) {
		this.wallpaperActivity = wallpaperActivity;
	}

	@Override
	public final void run() {
		if (wallpaperActivity.selectedIndex > 5) {
			wallpaperActivity.scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		}
		else {
			wallpaperActivity.scrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		}
	}

}
