/*
 * Background service that owns the lock. It registers ScreenStateReceiver for screen on and off;
 * the receiver posts or cancels lockRunnable on handler. When the runnable fires, lock builds the
 * lock view from the current Settings and hands it to the LockOverlay singleton.
 * UnlockClickListener later reads passwordView and toneGenerator from here. onDestroy undoes the
 * receiver registration, any pending lock and the tone generator.
 */
package com.example.lockscreen.screen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.borutolock.screenlock.boruto.R;

/**
 * 锁屏服务：监听屏幕开关，按设置延时加上锁屏界面
 */
public class LockService extends Service {
    Settings settings;
    /**
     * Created with the service on the main thread, so posted locks run there and may touch views.
     */
    final Handler handler = new Handler();
    /**
     * One shared instance: removeCallbacks matches by identity, so screen-on and onDestroy can
     * cancel exactly what screen-off posted.
     */
    final LockRunnable lockRunnable = new LockRunnable(this);
    /**
     * Replaced on each lock, so it always refers to the view currently in the overlay.
     */
    EditText passwordView;		// 锁屏界面的密码输入框
    ToneGenerator toneGenerator;	// 解锁提示音
    private ScreenStateReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = Settings.getInstance();
        // Kept for the service's lifetime and released in onDestroy.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
        receiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        // Stops a delayed lock from firing after the service is gone.
        handler.removeCallbacks(lockRunnable);
        toneGenerator.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds the lock view from the current settings and adds it over the screen.
     */
    final void lock() {
        // No parent here; the overlay supplies the window the view is placed in.
        View view = LayoutInflater.from(this).inflate(R.layout.lock_screen, null);
        // 壁纸按屏幕尺寸居中裁剪
        BitmapConfig config = new BitmapConfig();
        config.reqWidth = ScreenSizeUtils.getScreenWidth(this);
        config.reqHeight = ScreenSizeUtils.getScreenHeight(this);
        config.centerCrop = true;
        config.optimizeSize = true;
        // The current orientation is passed so decoding can match the screen as it is now.
        config.orientation = getResources().getConfiguration().orientation;
        Bitmap wallpaper;
        // A saved custom image file takes priority. If it does not exist, the built-in wallpaper
        // resource id from Settings is used.
        if (BitmapLoader.fileExists(settings.getWallpaperPath())) {
            config.path = settings.getWallpaperPath();
            wallpaper = BitmapLoader.decodeFile(config);
        } else {
            config.resId = settings.getWallpaper();
            wallpaper = BitmapLoader.loadBitmap(this, config);
        }
        ((ImageView) view.findViewById(R.id.lock_wallpaper)).setImageBitmap(wallpaper);
        // 时间只在开启时显示
        TextView timeView = (TextView) view.findViewById(R.id.lock_time);
        // Set once when locking, so it shows the moment of locking and does not tick.
        timeView.setText(ScreenUtils.currentTime());
        timeView.setVisibility(settings.isTimeFormatEnabled() ? View.VISIBLE : View.GONE);
        // 密码框只在密码解锁开启时显示
        passwordView = (EditText) view.findViewById(R.id.lock_password);
        passwordView.setVisibility(settings.isPasswordUnlockEnabled() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.lock_unlock).setOnClickListener(new UnlockClickListener(this));

        // The same LockOverlay singleton is used by ScreenStateReceiver's isLocked check and by
        // UnlockClickListener.
        LockOverlay overlay = LockOverlay.getInstance(this);
        overlay.setView(view);
        overlay.lock();
    }
}
