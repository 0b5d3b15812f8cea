/*
 * Opens DelayActivity from the main screen's delay row, taps the third delay row, and checks that
 * 15 seconds is stored and the page is closing.
 */
package com.example.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DelayActivityTest {
    @Test
    public void choosingFifteenSecondsSavesIt() {
        // Resets the Settings static instance field before use.
        ReflectionHelpers.setStaticField(Settings.class, "instance", null);
        DelayActivity activity = MainActivityTest.openFromMain(R.id.screen_delay, DelayActivity.class);
        ((ViewGroup) activity.findViewById(R.id.delay_list)).getChildAt(2).performClick();
        assertEquals(15, Settings.getScreenDelay());
        assertTrue(activity.isFinishing());
    }
}
