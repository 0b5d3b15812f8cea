/*
 * Caches decoded bitmaps under string keys with capacity counted in kilobytes: each entry weighs
 * getByteCount()/1024, so one under 1024 bytes weighs zero.
 */
package com.example.lockscreen.screen;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
    final ImageLoader loader;

    BitmapLruCache(ImageLoader loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    // 以KB为单位计算缓存项大小
    @Override
    protected final int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }
}
