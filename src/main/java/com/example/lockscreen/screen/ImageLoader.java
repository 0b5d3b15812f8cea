/*
 * A process-wide singleton that shows drawable images in ImageViews. display serves a cached
 * bitmap at once; otherwise it sets a default drawable and queues an ImageLoadTask on a
 * five-thread pool, and that task fills the cache. init must run before display because it creates
 * the cache and the executor.
 */
package com.example.lockscreen.screen;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImageLoader {
    Context context;

    /**
     * 图片缓存类
     */
    LruCache<String, Bitmap> cache;

    /**
     * bitmap的异步载入队列
     */
    private Executor executor;

    private static ImageLoader instance;

    private ImageLoader(){
    }

    public static ImageLoader getInstance(){
        if(instance == null){
            instance = new ImageLoader();
        }

        return instance;
    }

    public final void init(Context cxt){
        this.context = cxt;

        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // 单进程内存限制
        int memClass = am.getMemoryClass();

        // 图片使用内存的缓存，内存的1/8，以KB计（与缓存项的单位相同）
        int cacheSize = Math.round(0.125f * 1024 * memClass);

        cache = new BitmapLruCache(this, cacheSize);
        executor = Executors.newFixedThreadPool(5);
    }

    public final void display(String url, ImageView img, int mHeight, int mWidth){
        // 绑定url
        img.setTag(url);

        // 首先从缓存中获取
        Bitmap bitmap = cache.get(url);
        if(bitmap != null){
            img.setImageBitmap(bitmap);
        } else { // 然后绑定一张默认图片
            img.setImageResource(R.drawable.def);

            // 异步加载图片
            new ImageLoadTask(this, img).executeOnExecutor(executor, url, mHeight, mWidth);
        }
    }
}
