/*
 * Checks which wallpaper the unlock render screen shows and when it closes itself. Each activity
 * is built through Robolectric from the shared Settings singleton, so the order of the setter
 * calls decides what each activity sees. The first activity is created while the saved path points
 * nowhere. The second is created after a real PNG and an unlock animation are stored. Advancing
 * the main looper's clock then shows that only the animated screen finishes.
 */
package com.example.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderActivityTest {
    @Test
    public void showsWallpaperAndFinishesWhenAnimationEnds() throws Exception {
        // Clears the Settings singleton by reflection so that values saved by earlier tests cannot
        // leak into this one.
        ReflectionHelpers.setStaticField(Settings.class, "instance", null);
        Settings settings = Settings.getInstance();
        settings.setWallpaper(R.drawable.e);
        // A path with no file behind it; the test expects the activity to fall back to the
        // resource wallpaper set just above.
        settings.setWallpaperPath("/missing/photo.png");
        RenderActivity fallback = Robolectric.buildActivity(RenderActivity.class).setup().get();
        ImageView image = (ImageView) fallback.findViewById(R.id.render_imageView);
        assertEquals(R.drawable.e, shadowOf(image.getDrawable()).getCreatedFromResId());

        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 30x40 image, so a height of 40 later shows the file was decoded rather than the
            // resource.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        settings.setWallpaperPath(photo.getPath());
        settings.setUnlockAnimation(3);
        // This activity is built after the animation value is set; the first one was built before
        // it.
        RenderActivity custom = Robolectric.buildActivity(RenderActivity.class).setup().get();
        image = (ImageView) custom.findViewById(R.id.render_imageView);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());

        // Runs the main looper's delayed tasks for three seconds, enough in this test for the
        // animated screen to call finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(custom.isFinishing());
        // 没有特效时不会自己结束
        assertFalse(fallback.isFinishing());
    }
}
