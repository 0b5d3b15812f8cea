package com.example.lockscreen.screen;

import android.content.res.Configuration;

/**
 * What BitmapLoader decodes (resId or path) and how: sampling, centre crop, orientation.
 */
public final class BitmapConfig {
    /**
     * One decode uses either resId or path; LockService sets exactly one of them.
     */
    public int resId;
    public String path;
    public int reqWidth;
    public int reqHeight;
    public boolean centerCrop;
    public boolean optimizeSize;
    /**
     * Portrait unless set; LockService copies in the current configuration's orientation.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public boolean isLandscape() {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
