/*
 * Opens PictureActivity to preview one wallpaper. The listener keeps its page position and passes
 * the matching drawable resource id as the int extra "ImageUrl".
 */
package com.example.lockscreen.activity;

import android.content.Intent;
import android.view.View;

// 点击某项后大图预览
final class WallpaperItemClickListener implements View.OnClickListener {
	final WallpaperActivity wallpaperActivity;
	private int position = 0;
	
	public WallpaperItemClickListener(WallpaperActivity wallpaperActivity, int position) {
		this.wallpaperActivity = wallpaperActivity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(wallpaperActivity, PictureActivity.class);
		// The id is read from wallpaperIds at click time, so the preview always matches the page
		// index.
		i.putExtra("ImageUrl", wallpaperActivity.wallpaperIds[position]);
		wallpaperActivity.startActivity(i);
	}
}
