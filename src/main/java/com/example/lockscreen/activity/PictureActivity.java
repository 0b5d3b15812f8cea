/*
 * Shows one wallpaper full screen. The drawable id arrives in the ImageUrl extra and is decoded by
 * BitmapLoader at screen size with centre crop and size optimization. The image view carries
 * PictureCloseClickListener.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.BitmapConfig;
import com.example.lockscreen.screen.BitmapLoader;
import com.example.lockscreen.screen.ScreenSizeUtils;

/**
 * 壁纸大图预览
 */
public class PictureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        // 按屏幕尺寸解码传入的壁纸
        BitmapConfig config = new BitmapConfig();
        // An int resource id, not a URL; a missing extra falls back to R.drawable.a.
        config.resId = getIntent().getIntExtra("ImageUrl", R.drawable.a);
        config.reqWidth = ScreenSizeUtils.getScreenWidth(this);
        config.reqHeight = ScreenSizeUtils.getScreenHeight(this);
        // The request size is the whole display, so crop fills it instead of letterboxing.
        config.centerCrop = true;
        config.optimizeSize = true;
        ImageView imageView = (ImageView) findViewById(R.id.picture_imageView);
        imageView.setImageBitmap(BitmapLoader.loadBitmap(this, config));
        imageView.setOnClickListener(new PictureCloseClickListener(this));
    }
}
