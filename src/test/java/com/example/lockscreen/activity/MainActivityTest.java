/*
 * Drives MainActivity under Robolectric: the switches and their images, the animation dialog, the
 * wallpaper result from both file and content URIs, the lock switch's hand-off to HideActivity,
 * and the three password-switch cases. openFromMain is shared with the other activity tests to
 * reach a page the way a user would.
 */
package com.example.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.LockService;
import com.example.lockscreen.screen.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Settings settings;

    @Before
    public void setUp() {
        // Clears the Settings static instance field before each test; settings then holds the
        // object that getInstance returns, the same one the activity will use.
        ReflectionHelpers.setStaticField(Settings.class, "instance", null);
        settings = Settings.getInstance();
    }

    /**
     * Opens the page that a row of the main screen starts.
     */
    static <T extends Activity> T openFromMain(int rowId, Class<T> type) {
        // Builds the main page, taps the row, then builds the target activity from the intent that
        // tap started, so the page receives exactly what MainActivity sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(rowId).performClick();
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static int imageOf(MainActivity activity, int id) {
        // Identifies the shown toggle by the drawable resource it was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsPageSavesEachChoice() {
        // Set before building, so onResume draws these two as off.
        settings.setLockScreenEnabled(false);
        settings.setSoundEnabled(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Confirms onCreate started LockService.
        assertEquals(LockService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.toggle_button_normal, imageOf(activity, R.id.sound));
        // Expects vibration on by default, since it was not set before building.
        assertEquals(R.drawable.toggle_button_selected, imageOf(activity, R.id.vibration));

        // Each tap flips one value: sound goes off to on, vibration on to off, time format on to
        // off.
        activity.findViewById(R.id.sound).performClick();
        activity.findViewById(R.id.vibration).performClick();
        activity.findViewById(R.id.time_format).performClick();
        assertTrue(settings.isSoundEnabled());
        assertFalse(settings.isVibrationEnabled());
        assertFalse(settings.isTimeFormatEnabled());
        assertEquals(R.drawable.toggle_button_selected, imageOf(activity, R.id.sound));
        assertEquals(R.drawable.toggle_button_normal, imageOf(activity, R.id.time_format));

        // 选择解锁特效
        activity.findViewById(R.id.unlock_animation).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Position 10 is stored directly as the animation index, and the listener dismisses the
        // dialog.
        shadowOf(dialog).clickOnItem(10);
        assertEquals(10, settings.getUnlockAnimation());
        assertFalse(dialog.isShowing());

        // 自定义壁纸：保存选中图片的路径
        activity.findViewById(R.id.set_wallpaper).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A file URI skips the MediaStore query, and its path is saved as is.
        shadowOf(activity).receiveResult(pick, MainActivity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/photo.jpg")));
        assertEquals("/sdcard/photo.jpg", settings.getWallpaperPath());

        // 开启锁屏，确认后打开隐藏页面并关闭本页面
        activity.findViewById(R.id.enable_lock_screen).performClick();
        assertTrue(settings.isLockScreenEnabled());
        // Presses OK on the lock-enabled dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the runnable that handleDialogClick posted, which is when the page starts
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentImagePathComesFromMediaStore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A content URI forces the MediaStore branch of onActivityResult.
        Uri image = Uri.parse("content://com.example.gallery/images/7");
        // The fake cursor answers every column read with the same path, so the saved value must
        // come from the cursor and not from the URI.
        shadowOf(activity.getContentResolver()).setCursor(image, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "/sdcard/DCIM/cat.jpg";
            }

            @Override
            public void close() {
            }
        });
        activity.findViewById(R.id.set_wallpaper).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, MainActivity.RESULT_OK, new Intent().setData(image));
        assertEquals("/sdcard/DCIM/cat.jpg", settings.getWallpaperPath());
    }

    @Test
    public void passwordSwitchHasThreeBranches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 没有密码：打开设置密码页面
        activity.findViewById(R.id.toggleButton).performClick();
        assertEquals(PasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(settings.isPasswordUnlockEnabled());

        // 已有密码：确认后开启
        settings.setUnlockPassword("1234");
        activity.findViewById(R.id.toggleButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's click finish on the main looper before checking the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isPasswordUnlockEnabled());
        assertEquals(R.drawable.toggle_button_selected, imageOf(activity, R.id.toggleButton));

        // 已开启：关闭
        activity.findViewById(R.id.toggleButton).performClick();
        assertFalse(settings.isPasswordUnlockEnabled());
        assertEquals(R.drawable.toggle_button_normal, imageOf(activity, R.id.toggleButton));
        // Turning the switch off starts no page.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
