/*
 * Lets the user pick how many seconds after screen-off the lock appears. Each row of delay_list
 * gets a DelayClickListener carrying its position. applySelectedDelay maps selectedIndex through
 * DELAY_SECONDS, saves the value in Settings and closes the page.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.Settings;

/**
 * 锁屏延时选择页面
 */
public class DelayActivity extends Activity {
    /**
     * Seconds of each row, in the layout's order.
     */
    static final int[] DELAY_SECONDS = {0, 5, 15, 30, 60};
    /**
     * Must stay within 0 to 4, one position per DELAY_SECONDS entry, because applySelectedDelay
     * indexes the array with it directly; picking the third row gives 2, which saves 15 seconds.
     */
    int selectedIndex = 0;		// 选中的选项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay);
        ViewGroup list = (ViewGroup) findViewById(R.id.delay_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setOnClickListener(new DelayClickListener(this, i));
        }
    }

    // 保存选中的延时并关闭页面
    static void applySelectedDelay(DelayActivity delayActivity) {
        Settings.getInstance().setScreenDelay(DELAY_SECONDS[delayActivity.selectedIndex]);
        delayActivity.finish();
    }
}
