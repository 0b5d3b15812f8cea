/*
 * Runs two stages for a four-digit password. Digit keys fill digits and the four boxes. Delete,
 * cancel and the confirm button act through listeners that read and change this activity's fields.
 * enterConfirmStage switches to the second stage. refreshInputState must be called after every
 * change to digits or confirming, since inputBlocked is recomputed only there.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.borutolock.screenlock.boruto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置4位数字密码：先输入，再确认
 */
public class PasswordActivity extends Activity {
    TextView promptView;		// 提示文字
    ImageView firstDigitView;	// 四个输入框
    ImageView secondDigitView;
    ImageView thirdDigitView;
    ImageView fourthDigitView;
    Button confirmButton;		// 下一步/完成
    /**
     * Holds at most four single-digit strings, because DigitClickListener adds only while the size
     * is below 4.
     */
    List<String> digits = new ArrayList<>();	// 已输入的数字
    boolean inputBlocked;		// 未输满4位时不能下一步
    boolean confirming;			// 是否在确认阶段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        promptView = (TextView) findViewById(R.id.password_prompt);
        firstDigitView = (ImageView) findViewById(R.id.first_digit);
        secondDigitView = (ImageView) findViewById(R.id.second_digit);
        thirdDigitView = (ImageView) findViewById(R.id.third_digit);
        fourthDigitView = (ImageView) findViewById(R.id.fourth_digit);
        confirmButton = (Button) findViewById(R.id.password_confirm);
        // 数字键依次为1到9，然后是0
        ViewGroup keys = (ViewGroup) findViewById(R.id.digit_keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            // Maps child position to digit: position 0 gives 1, position 8 gives 9, and position 9
            // gives (9+1)%10 = 0.
            keys.getChildAt(i).setOnClickListener(new DigitClickListener(this, (i + 1) % 10));
        }
        findViewById(R.id.password_delete).setOnClickListener(new DeleteDigitClickListener(this));
        findViewById(R.id.password_cancel).setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new PasswordConfirmClickListener(this));
        // Starts blocked, because nothing is entered and confirming is false.
        refreshInputState(this);
    }

    /**
     * The four input boxes, in order.
     */
    final ImageView[] digitViews() {
        // A fresh array on each call. Position k is the box for the (k+1)th digit, so
        // DigitClickListener writes to size-1.
        return new ImageView[]{firstDigitView, secondDigitView, thirdDigitView, fourthDigitView};
    }

    // 进入确认阶段，清空输入
    final void enterConfirmStage() {
        // Clears the first-stage digits and redraws every box as empty before recomputing, so the
        // second entry starts from nothing.
        confirming = true;
        digits.clear();
        for (ImageView digitView : digitViews()) {
            digitView.setImageResource(R.drawable.password_input_frame);
        }
        refreshInputState(this);
    }

    // 输入阶段未满4位时锁定下一步；确认阶段不锁定
    static void refreshInputState(PasswordActivity passwordActivity) {
        // Example: two digits in the first stage gives true && 2<4, so blocked. In the confirm
        // stage the result is always false, whatever the count.
        passwordActivity.inputBlocked = !passwordActivity.confirming && passwordActivity.digits.size() < 4;
    }
}
