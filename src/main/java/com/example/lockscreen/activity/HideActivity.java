/*
 * Holds a receiver for the action_main_off broadcast, which ScreenStateReceiver sends on every
 * screen-off, from onCreate until onDestroy.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * 设置完成后留在前台的空页面，屏幕关闭时自动关闭
 */
public class HideActivity extends Activity {
    private ScreenOffReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new ScreenOffReceiver(this);
        registerReceiver(receiver, new IntentFilter("action_main_off"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate; the receiver must be unregistered before
        // the activity goes away.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
