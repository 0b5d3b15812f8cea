/*
 * Shows the lock screen wallpaper full screen, plays one unlock effect on it chosen by the stored
 * animation type, then closes itself. onCreate uses the custom wallpaper file when a path is set
 * and the file exists, decoding it downsampled toward the screen size. In every other case it
 * shows the built-in wallpaper resource. It then builds and starts the animator for types 1 to 11
 * and attaches AnimationFinishListener, so the activity finishes when that animation ends.
 */
package com.example.lockscreen.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.BitmapLoader;
import com.example.lockscreen.screen.ScreenSizeUtils;
import com.example.lockscreen.screen.Settings;

/**
 * 锁屏特效页面
 *
 */
public class RenderActivity extends Activity {
    private ImageView imageView;
    private Settings settings;
    private int animationType;			// 动画类型
    /**
     * Holds the last animator built. The finish listener is added after start(), which still
     * delivers the end event because animations advance on later frames. In cases 3 to 5 it is the
     * scaleY or translationY child of the set, which ends together with the set.
     */
    private ObjectAnimator animator;	// 属性动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_render);
        settings = Settings.getInstance();
        animationType = settings.getUnlockAnimation();   // 得到特效类型
        // Gives the listener call a target when animationType matches no case; that animator is
        // never started, so the page then does not close by itself.
        animator = new ObjectAnimator();
        // 初始化控件
        imageView = (ImageView) findViewById(R.id.render_imageView);
        // 显示锁屏界面壁纸
        if (!settings.getWallpaperPath().equals("")) {
            // 如果有设置自定义壁纸，但该自定义壁纸文件不存在
            if (!BitmapLoader.fileExists(settings.getWallpaperPath())) {
                // 则使用内置壁纸
                imageView.setImageResource(settings.getWallpaper());
            } else {
                // 否则，显示自定义壁纸，按屏幕尺寸计算采样率
                String path = settings.getWallpaperPath();
                int screenWidth = ScreenSizeUtils.getScreenWidth(this);
                int screenHeight = ScreenSizeUtils.getScreenHeight(this);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                // RGB_565 stores 2 bytes per pixel instead of 4, which halves the memory of a
                // full-screen bitmap.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // 先只读取图片尺寸
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth
                // and outHeight.
                BitmapFactory.decodeFile(path, options);
                int outHeight = options.outHeight;
                int outWidth = options.outWidth;
                int sampleSize;
                if (outHeight <= screenHeight && outWidth <= screenWidth) {
                    sampleSize = 1;
                } else {
                    // Example: a 2160×3840 image on a 1080×1920 screen gives ratios 2 and 2 and
                    // decodes at 1080×1920. An image 3000 wide and 1000 tall gives height ratio 1
                    // and width ratio 3.
                    int heightRatio = Math.round((float) outHeight / screenHeight);
                    int widthRatio = Math.round((float) outWidth / screenWidth);
                    // Taking the smaller ratio keeps the image at roughly screen size or larger
                    // along that axis, so the 3000×1000 case keeps sample size 1.
                    sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
                }
                // Must be cleared before the second decode, or that call would again return only
                // bounds.
                options.inJustDecodeBounds = false;
                // BitmapFactory treats a sample size below 1 as 1, which covers a ratio that
                // rounds to 0, such as a 900 pixel side against a 1920 pixel screen.
                options.inSampleSize = sampleSize;
                imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));	// 读取自定义壁纸图片
            }
        } else {
            // 使用内置壁纸
            imageView.setImageResource(settings.getWallpaper());
        }

        // 特效类型分支
        switch (animationType) {
            case 1:	// 垂直抖动
                // 25 keyframes repeat 0, -10, 0, 10 six times and end at 0, so the image shakes 10
                // px six times in 500 ms.
                animator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, -10f, 0f, 10f, 0f, -10f, 0f,
                        10f, 0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f, -10f,
                        0f, 10f, 0f, -10f, 0f, 10f, 0f);
                animator.setDuration(500);
                animator.start();
                break;
            case 2:			// 闪烁
                // 改变透明度
                animator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
                animator.setDuration(2000);
                animator.start();
                break;
            case 3:				// 放大
                // play().with() runs both axes together, and the set's setDuration applies 2 s to
                // each child, so the image grows evenly to 1.5×.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.5f);
                animator = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.5f);
                AnimatorSet set = new AnimatorSet();
                set.play(animatorX).with(animator);
                set.setDuration(2000);
                set.start();
                break;
            case 4:				// 缩小
                // Same structure as case 3, shrinking both axes to half size.
                ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.5f);
                animator = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.5f);
                AnimatorSet set2 = new AnimatorSet();
                set2.play(animatorX2).with(animator);
                set2.setDuration(2000);
                set2.start();
                break;
            case 5:		// 水平与垂直抖动
                // Applies the same 25-keyframe shake as case 1 on both axes at once, within the
                // set's 500 ms.
                ObjectAnimator animatorX3 = ObjectAnimator.ofFloat(imageView, "translationX", 0f, -10f, 0f, 10f, 0f, -10f, 0f,
                        10f, 0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f, -10f,
                        0f, 10f, 0f, -10f, 0f, 10f, 0f);
                animator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, -10f, 0f, 10f, 0f, -10f, 0f,
                        10f, 0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f, -10f,
                        0f, 10f, 0f, -10f, 0f, 10f, 0f);
                AnimatorSet set3 = new AnimatorSet();
                set3.play(animatorX3).with(animator);
                set3.setDuration(500);
                set3.start();
                break;
            case 6:	// 从左到右
                // Moves by a full screen width, so the image ends just off the right edge.
                animator = ObjectAnimator.ofFloat(imageView, "translationX", 0f, ScreenSizeUtils.getScreenWidth(this));
                animator.setDuration(2000);
                animator.start();
                break;
            case 7:	// 从右到左
                // The negative width moves the image off the left edge.
                animator = ObjectAnimator.ofFloat(imageView, "translationX", 0f, - ScreenSizeUtils.getScreenWidth(this));
                animator.setDuration(2000);
                animator.start();
                break;
            case 8:	// 从上到下
                // Moves by a full screen height, ending below the screen.
                animator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, ScreenSizeUtils.getScreenHeight(this));
                animator.setDuration(2000);
                animator.start();
                break;
            case 9:	// 从下到上
                // The negative height moves the image above the top edge.
                animator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, -ScreenSizeUtils.getScreenHeight(this));
                animator.setDuration(2000);
                animator.start();
                break;
            case 10:			// 顺时针旋转
                // One full clockwise turn in 1 s; the angle ends at 360, which looks the same as
                // the start.
                animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
                animator.setDuration(1000);
                animator.start();
                break;
            case 11:	// 逆时针旋转
                animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, -360f);
                animator.setDuration(1000);
                animator.start();
                break;
        }
        // 动画结束后关闭本Activity
        animator.addListener(new AnimationFinishListener(this));
    }

}
