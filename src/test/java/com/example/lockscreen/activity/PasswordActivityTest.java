/*
 * Opens PasswordActivity from the main screen's set-password row and drives its keys. The tests
 * check the delete key, entry stopping at four digits, the move to the confirm stage, and saving
 * after a matching second entry. They also check that next is refused below four digits, that a
 * mismatch gives a toast, and that cancel leaves Settings unchanged.
 */
package com.example.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    private PasswordActivity activity;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(Settings.class, "instance", null);
        activity = MainActivityTest.openFromMain(R.id.set_password, PasswordActivity.class);
    }

    private void press(int... digits) {
        ViewGroup keys = (ViewGroup) activity.findViewById(R.id.digit_keys);
        for (int digit : digits) {
            // Inverse of PasswordActivity's (i + 1) % 10 mapping: digit 1 is child 0, and digit 0
            // is child (0+9)%10 = 9.
            keys.getChildAt((digit + 9) % 10).performClick();
        }
    }

    private int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void enterAndConfirmSavesPassword() {
        // Fills all four boxes, so the fourth shows the nine drawable.
        press(1, 2, 3, 9);
        assertEquals(R.drawable.imag_nine, image(R.id.fourth_digit));
        activity.findViewById(R.id.password_delete).performClick();
        assertEquals(R.drawable.password_input_frame, image(R.id.fourth_digit));
        // After delete, digits are 1, 2, 3. Pressing 4 makes 1234; 5 is ignored because four are
        // already entered.
        press(4, 5);
        // Four digits unblock next, which moves to the confirm stage, clears the boxes and
        // relabels the button.
        activity.confirmButton.performClick();
        assertEquals(activity.getString(R.string.accomplish), activity.confirmButton.getText().toString());
        assertEquals(R.drawable.password_input_frame, image(R.id.first_digit));
        press(1, 2, 3, 4);
        // The second entry matches 1234, so the password is saved, password unlock turns on, and
        // the page closes with a toast.
        activity.confirmButton.performClick();
        assertEquals("1234", Settings.getUnlockPassword());
        assertTrue(Settings.isPasswordUnlockEnabled());
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextWaitsForFourDigitsAndConfirmForAll() {
        // Two digits keep next blocked, so confirming stays false.
        press(1, 2);
        activity.confirmButton.performClick();
        assertFalse(activity.confirming);
        // This makes 1234, and next then moves to the confirm stage.
        press(3, 4);
        activity.confirmButton.performClick();
        // A one-digit second entry does not match, giving the re-input toast without closing.
        press(1);
        activity.confirmButton.performClick();
        assertEquals(activity.getString(R.string.dailog_re_input), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Cancel closes the page without saving, so the stored password stays empty and the switch
        // stays off.
        activity.findViewById(R.id.password_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", Settings.getUnlockPassword());
        assertFalse(Settings.isPasswordUnlockEnabled());
    }
}
