/*
 * Keeps the application object in the static context field for Settings.getInstance and
 * initializes the ImageLoader singleton once, when the process starts.
 */
package com.example.lockscreen.activity;

import android.app.Application;
import android.content.Context;

import com.example.lockscreen.screen.ImageLoader;

// 应用入口：保存全局Context并初始化图片加载器
public class App extends Application {
    /**
     * Read by Settings.getInstance.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ImageLoader.getInstance().init(this);
    }
}
