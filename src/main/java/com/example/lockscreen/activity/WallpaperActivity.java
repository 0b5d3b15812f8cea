/*
 * Lets the user pick one of twelve built-in wallpapers through a ViewPager of large previews and
 * an ImageViewGroup thumbnail strip inside a horizontal scroll view, both kept on selectedIndex.
 * onCreate maps the stored wallpaper resource id back to its position, points both views at it,
 * and posts InitialScrollRunnable 500 ms later to scroll the strip. A user selection on the strip
 * moves the pager. A page change updates selectedIndex and, unless scrollEnabled was cleared,
 * scrolls and reselects the strip. Confirm saves the chosen resource id and clears any custom
 * wallpaper path.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.Settings;
import com.example.lockscreen.view.ImageViewGroup;
import com.example.lockscreen.view.WallpaperSelectListener;

/**
 * 壁纸选择的Activity
 *
 */
public class WallpaperActivity extends Activity implements ViewPager.OnPageChangeListener, WallpaperSelectListener {

    private ImageViewGroup imageGroup;		// 底部图标
    private ViewPager viewPager;			// 滑动布局控件
    /**
     * Briefly holds a resource id during onCreate, then a position into wallpaperIds.
     */
    int selectedIndex = 0;					// 选择的壁纸对应数字
    /**
     * One view per wallpaper, built once and reused as pages by WallpaperPagerAdapter.
     */
    ImageView[] imageViews; 				// 页面集合
    HorizontalScrollView scrollView;		// 水平滚动控件
    int[] wallpaperIds;						// 图片id数组
    /**
     * Cleared when a tapped thumbnail changes the page, so that page change does not scroll or
     * reselect the strip again.
     */
    private boolean scrollEnabled = true;   //滚动标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        // 初始化
        wallpaperIds = new int[]{R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g,
                R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k, R.drawable.l};
        // Matches wallpaperIds in length; the adapter takes its page count from this array.
        imageViews = new ImageView[wallpaperIds.length];
        for (int i = 0; i < imageViews.length; i++) {
            final ImageView image = new ImageView(this);
            imageViews[i] = image;
            // Each page's click opens the full-size preview for its own index i.
            image.setOnClickListener(new WallpaperItemClickListener(this, i));
        }
        // 读取已使用的壁纸，并设置成下标
        selectedIndex = Settings.getInstance().getWallpaper();
        // Replaces the stored resource id with its array position, e.g. the id of R.drawable.c
        // becomes 2.
        for(int i = 0; i < wallpaperIds.length; i++) {
            if(selectedIndex == wallpaperIds[i]) {
                selectedIndex = i;
            }
        }

        // 初始化控件
        imageGroup = (ImageViewGroup) findViewById(R.id.wallpaper_image_group);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

        // 设置控件监听
        imageGroup.setWallpaperSelectListener(this);
        viewPager.setAdapter(new WallpaperPagerAdapter(this));
        viewPager.setOnPageChangeListener(this);

        // 分别设置两控件的初始页面为内置壁纸中已选中的那个
        imageGroup.setSelectedIndex(selectedIndex);
        // Takes effect because the adapter was set first.
        viewPager.setCurrentItem(selectedIndex);

        // 初始化选中的图片
        imageGroup.postDelayed(new InitialScrollRunnable(this), 500);
    }

    // 被选中图片下标为x时
    @Override
    public void onWallpaperSelected(boolean initiativeTouch, int x) {
        if (initiativeTouch) {
            // The flag is false only when the pager really changes page, so the onPageSelected
            // that follows skips re-scrolling and reselecting the strip. If x is already current,
            // no page event follows and the flag stays true.
            scrollEnabled = viewPager.getCurrentItem() == x;
            viewPager.setCurrentItem(x);
        }
    }

    // 页面s变化时
    @Override
    final public void onPageSelected(int arg0) {
        // 设置选择的壁纸对应的索引
        selectedIndex = arg0;
        Log.i("jjf", "arg0 的值：" + arg0);
        if (scrollEnabled) {
            // Pages 6 to 11 scroll the strip to its right end and 0 to 5 to its left end, the same
            // split InitialScrollRunnable uses.
            if (arg0 > 5) {
                scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            } else {
                scrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }
            imageGroup.setSelectedIndex(arg0);
        }
        // Reset after every page change, so only the one event that follows a strip selection is
        // skipped.
        scrollEnabled = true;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // 点击事件处理
    public void wallClick(View view) {
        // Back closes without saving; clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.wallpaper_back:
                this.finish();
                break;
            // Saves the resource id, not the index, which is the form onCreate and RenderActivity
            // read back. The empty path makes RenderActivity show this built-in wallpaper.
            case R.id.wallpaper_confirm:
                // 保存已选中的内置壁纸
                Settings.getInstance().setWallpaper(wallpaperIds[selectedIndex]);
                // 清空自定义壁纸路径
                Settings.getInstance().setWallpaperPath("");
                this.finish();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


}
