/*
 * Strip of wallpaper thumbnails that tracks one selected child. After inflation, each child gets a
 * ThumbnailClickListener with its position. The listener marks it through setSelectedIndex and
 * reports the tap to the WallpaperSelectListener set here.
 */
package com.example.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 底部壁纸缩略图条，标记选中的一张
 */
public class ImageViewGroup extends LinearLayout {
    /**
     * Must be set before a tap, since ThumbnailClickListener calls it without a null check.
     */
    WallpaperSelectListener listener;

    public ImageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new ThumbnailClickListener(this, i));
        }
    }

    public void setWallpaperSelectListener(WallpaperSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks thumbnail index and unmarks the rest; no listener is called.
     */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside 0 to childCount-1 unmarks every thumbnail.
            getChildAt(i).setSelected(i == index);
        }
    }
}
