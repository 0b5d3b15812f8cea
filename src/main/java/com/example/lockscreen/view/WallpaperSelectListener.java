package com.example.lockscreen.view;

/**
 * 壁纸缩略图选中回调
 */
public interface WallpaperSelectListener {
    /**
     * initiativeTouch is true when the user tapped thumbnail x.
     */
    void onWallpaperSelected(boolean initiativeTouch, int x);
}
