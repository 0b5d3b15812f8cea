/*
 * Drives the lock screen through screen on and screen off broadcasts. It checks the lock delay,
 * the overlay's contents, password handling and what happens on unlock. Settings and the
 * LockOverlay singleton are reset before each test, and the service is created. The tests then
 * count on that service reacting to the broadcasts that screen() sends. The overlay's view is
 * reached through its private "view" field, so the test can click its buttons directly.
 * Robolectric shadows record the vibration, tone, toast and started activity, which the test then
 * reads back.
 */
package com.example.lockscreen.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.activity.HideActivity;
import com.example.lockscreen.activity.RenderActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockServiceTest {
    private Application app;
    private Settings settings;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(Settings.class, "instance", null);
        // Both singletons hold state across tests: Settings holds saved values and LockOverlay
        // holds the locked flag and view.
        ReflectionHelpers.setStaticField(LockOverlay.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        settings = Settings.getInstance();
        Robolectric.buildService(LockService.class).create();
    }

    private void screen(String action, int seconds) {
        app.sendBroadcast(new Intent(action));
        // Sends the broadcast, then moves the main looper's clock forward so that delayed lock
        // work due within that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View lockView() {
        return ReflectionHelpers.getField(LockOverlay.getInstance(app), "view");
    }

    @Test
    public void lockAfterDelayAndUnlockWithPassword() {
        // A five-second delay between screen off and locking.
        settings.setScreenDelay(5);
        settings.setUnlockPassword("1234");
        settings.setPasswordUnlockEnabled(true);
        settings.setUnlockAnimation(10);
        HideActivity hide = Robolectric.buildActivity(HideActivity.class).setup().get();

        // 延时内亮屏则取消锁屏
        screen(Intent.ACTION_SCREEN_OFF, 2);
        // The helper activity is expected to close as soon as the screen goes off, before the
        // delay has run out.
        assertTrue(hide.isFinishing());
        screen(Intent.ACTION_SCREEN_ON, 10);
        // Ten seconds is well past the five-second delay, so staying unlocked here shows that the
        // pending lock was cancelled and not merely late.
        assertFalse(LockOverlay.getInstance(app).isLocked());
        screen(Intent.ACTION_SCREEN_OFF, 5);
        assertTrue(LockOverlay.getInstance(app).isLocked());

        View lockView = lockView();
        TextView time = (TextView) lockView.findViewById(R.id.lock_time);
        assertEquals(ScreenUtils.currentTime(), time.getText().toString());
        assertEquals(View.VISIBLE, time.getVisibility());
        BitmapDrawable wallpaper = (BitmapDrawable) ((ImageView) lockView.findViewById(R.id.lock_wallpaper)).getDrawable();
        // The lock wallpaper is expected to be scaled to the full screen height.
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, wallpaper.getBitmap().getHeight());

        // 密码错误：保持锁定
        EditText password = (EditText) lockView.findViewById(R.id.lock_password);
        password.setText("4321");
        lockView.findViewById(R.id.lock_unlock).performClick();
        assertTrue(LockOverlay.getInstance(app).isLocked());
        // A wrong entry is expected to clear the field as well as leave the overlay locked.
        assertEquals("", password.getText().toString());
        assertEquals(app.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());

        password.setText("1234");
        lockView.findViewById(R.id.lock_unlock).performClick();
        assertFalse(LockOverlay.getInstance(app).isLocked());
        // Removing the view happens in a posted task, so the looper must run before the view is
        // checked for detachment.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lockView.isAttachedToWindow());
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        Intent render = shadowOf(app).getNextStartedActivity();
        // The render screen is started here because an unlock animation was set; the second test
        // has none and expects no activity.
        assertEquals(RenderActivity.class.getName(), render.getComponent().getClassName());
    }

    @Test
    public void lockScreenOffAddsNothingAndPlainUnlockStartsNothing() {
        settings.setLockScreenEnabled(false);
        // With the lock screen disabled, a screen off must not lock even after a second.
        screen(Intent.ACTION_SCREEN_OFF, 1);
        assertFalse(LockOverlay.getInstance(app).isLocked());

        settings.setLockScreenEnabled(true);
        settings.setTimeFormatEnabled(false);
        settings.setVibrationEnabled(false);
        settings.setSoundEnabled(false);
        // No delay was set after the reset, and zero seconds of idling is enough to lock here.
        screen(Intent.ACTION_SCREEN_OFF, 0);
        assertTrue(LockOverlay.getInstance(app).isLocked());
        View lockView = lockView();
        assertEquals(View.GONE, lockView.findViewById(R.id.lock_time).getVisibility());
        // The password field stays hidden because password unlock was never turned on in this
        // test.
        assertEquals(View.GONE, lockView.findViewById(R.id.lock_password).getVisibility());
        lockView.findViewById(R.id.lock_unlock).performClick();
        assertFalse(LockOverlay.getInstance(app).isLocked());
        // With vibration and sound turned off, unlocking must produce no vibration and play no
        // tone.
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
