/*
 * Tests the wallpaper picker, in which a ViewPager of pages and a row of thumbnails stay in step.
 * It also tests the preview screen started from a page, and what the confirm and back buttons
 * write to Settings. Each test starts from a fresh Settings singleton with resource wallpaper c
 * saved. Image loading runs off the main thread, so the test polls and idles the main looper until
 * the loaded bitmap arrives. The test also reads the ImageLoader's private LruCache to check how
 * its size limit is computed.
 */
package com.example.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.ImageLoader;
import com.example.lockscreen.screen.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    @Before
    public void setUp() {
        // Resets the singleton so that each test starts from a known wallpaper and not from a
        // previous test's choice.
        ReflectionHelpers.setStaticField(Settings.class, "instance", null);
        Settings.getInstance().setWallpaper(R.drawable.c);
    }

    @Test
    public void chooseAndConfirm() throws Exception {
        Settings.getInstance().setWallpaperPath("/sdcard/photo.jpg");
        WallpaperActivity activity = MainActivityTest.openFromMain(R.id.change_wallpaper, WallpaperActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        ViewGroup thumbnails = (ViewGroup) activity.findViewById(R.id.wallpaper_image_group);
        // With wallpaper c saved, the picker is expected to open on page 2 and mark thumbnail 2,
        // even though a file path is also stored.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(thumbnails.getChildAt(2).isSelected());

        // 滑动页面，缩略图跟着选中
        pager.setCurrentItem(5);
        // Lets the main looper run the page-change callback that moves the thumbnail selection.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thumbnails.getChildAt(5).isSelected());
        assertFalse(thumbnails.getChildAt(2).isSelected());

        // 点击缩略图，页面跟着移动；图片先显示默认图，加载完显示壁纸
        thumbnails.getChildAt(7).performClick();
        // Reads the activity's page array directly, which works because this test shares its
        // package.
        ImageView page = activity.imageViews[7];
        assertEquals(R.drawable.def, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertEquals(7, pager.getCurrentItem());
        // Polls for at most 200 rounds of 10 ms, about two seconds, idling the main looper each
        // time so the result posted by the background loader can reach the view.
        for (int i = 0; i < 200 && !(page.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.getDrawable() instanceof BitmapDrawable);
        // 缓存上限为内存的1/8，与缓存项同以KB计
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        LruCache cache = ReflectionHelpers.getField(ImageLoader.getInstance(), "cache");
        // The limit is the memory class in MB times 1024, divided by 8. For example, a memory
        // class of 16 gives 16 * 1024 / 8 = 2048 KB.
        assertEquals(am.getMemoryClass() * 1024 / 8, cache.maxSize());

        activity.findViewById(R.id.wallpaper_confirm).performClick();
        // Confirming stores the resource on the current page, here page 7. The stored path is
        // cleared, so the resource choice is not overridden by the old file.
        assertEquals(R.drawable.h, Settings.getWallpaper());
        assertEquals("", Settings.getWallpaperPath());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewOpensAndClosesAndBackSavesNothing() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Clicking a page, rather than a thumbnail, starts the preview screen; the resource id
        // travels in the "ImageUrl" extra.
        activity.imageViews[2].performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(R.drawable.c, preview.getIntExtra("ImageUrl", 0));
        // The captured intent is fed to a new PictureActivity, because Robolectric does not start
        // the next activity by itself.
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, preview).setup().get();
        ImageView image = (ImageView) picture.findViewById(R.id.picture_imageView);
        // The preview bitmap is expected to be scaled to the full screen width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        image.performClick();
        assertTrue(picture.isFinishing());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(4);
        activity.findViewById(R.id.wallpaper_back).performClick();
        assertEquals(R.drawable.c, Settings.getWallpaper());
        assertTrue(activity.isFinishing());
    }
}
