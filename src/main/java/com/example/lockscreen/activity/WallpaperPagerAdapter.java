/*
 * Serves the ViewPager with WallpaperActivity's prebuilt ImageViews, one page per entry, instead
 * of creating new views. instantiateItem loads the matching wallpaper resource into its view
 * through ImageLoader, passing the screen height and width, and attaches the view. destroyItem
 * detaches it again. Each view serves as its own page key.
 */
package com.example.lockscreen.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.example.lockscreen.screen.ImageLoader;
import com.example.lockscreen.screen.ScreenSizeUtils;

// ViewPager页面设置（准备了12个页面）
public final class WallpaperPagerAdapter extends PagerAdapter {

	final WallpaperActivity wallpaperActivity;
	
	public WallpaperPagerAdapter(WallpaperActivity wallpaperActivity) {
		this.wallpaperActivity = wallpaperActivity;
	}

	@Override
	public final int getCount() {
		return wallpaperActivity.imageViews.length;
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Because instantiateItem returns the view itself, a page matches only when both
		// references are the same object.
		return arg0 == arg1;
	}
	
	@Override
	public final Object instantiateItem(View arg0, int position) {
		// 设置ImageView图片适应手机宽高，不拉伸
		wallpaperActivity.imageViews[position].setScaleType(ImageView.ScaleType.FIT_CENTER);
		// 设置壁纸预览图片
		ImageLoader.getInstance().display(Integer.toString(wallpaperActivity.wallpaperIds[position]),
				wallpaperActivity.imageViews[position % wallpaperActivity.imageViews.length], ScreenSizeUtils.getScreenHeight(wallpaperActivity), ScreenSizeUtils.getScreenWidth(wallpaperActivity));
		// 先删除原有的，避免重复添加导致异常
		((ViewPager) arg0).removeView(wallpaperActivity.imageViews[position]);
		((ViewPager) arg0).addView(wallpaperActivity.imageViews[position]);
		// ViewPager passes positions below getCount(), so the modulo leaves them unchanged, e.g. 7
		// % 12 = 7.
		return wallpaperActivity.imageViews[position % wallpaperActivity.imageViews.length];
	}

	/**
	 * Only detaches the view; it stays in imageViews and is reattached when the page comes back.
	 */
	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(wallpaperActivity.imageViews[arg1 % wallpaperActivity.imageViews.length]);
	}
	
}
