/*
 * Settings screen that starts LockService and shows each saved switch as a toggle image. Taps go
 * to mainClick: plain switches flip a Settings value and redraw. The password switch, animation
 * picker, wallpaper pick and lock switch open pages or dialogs. Their listeners call back into
 * this activity through the package-visible fields and handleDialogClick. onResume redraws every
 * switch from Settings, so changes made on other pages show when the user comes back.
 */
package com.example.lockscreen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.screen.LockService;
import com.example.lockscreen.screen.Settings;
import com.ijoysoft.appwall.AppWall;

/**
 * 主界面：各项锁屏设置
 */
public class MainActivity extends Activity {
    /**
     * Shared with AnimationChoiceListener, which writes the chosen animation through it.
     */
    Settings settings;
    /**
     * Package-visible so handleDialogClick can post on it, and so listeners in this package can
     * reach it.
     */
    ImageView toggleButton;				// 密码解锁开关
    AppWall appWallHandler;				// 应用墙
    private ImageView lockScreenButton;	// 锁屏开关
    private ImageView soundButton;
    private ImageView vibrationButton;
    private ImageView timeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settings = Settings.getInstance();
        appWallHandler = new AppWall(this, new AppWallListener(this));
        // Started on every onCreate, so the screen-off receiver is running while the settings page
        // is in use.
        startService(new Intent(this, LockService.class));
        lockScreenButton = (ImageView) findViewById(R.id.enable_lock_screen);
        toggleButton = (ImageView) findViewById(R.id.toggleButton);
        soundButton = (ImageView) findViewById(R.id.sound);
        vibrationButton = (ImageView) findViewById(R.id.vibration);
        timeButton = (ImageView) findViewById(R.id.time_format);
    }

    // 每次回到本页面都刷新开关状态（设置密码后密码开关会变化）
    @Override
    protected void onResume() {
        super.onResume();
        showState(lockScreenButton, settings.isLockScreenEnabled());
        showState(toggleButton, settings.isPasswordUnlockEnabled());
        showState(soundButton, settings.isSoundEnabled());
        showState(vibrationButton, settings.isVibrationEnabled());
        showState(timeButton, settings.isTimeFormatEnabled());
    }

    /**
     * Maps a boolean to one of two toggle drawables; every switch on the page is drawn through
     * here.
     */
    private static void showState(ImageView button, boolean on) {
        button.setImageResource(on ? R.drawable.toggle_button_selected : R.drawable.toggle_button_normal);
    }

    // 点击事件处理
    public void mainClick(View view) {
        switch (view.getId()) {
            case R.id.enable_lock_screen:
                // Flips the value and then reads it back from Settings, so the image and the
                // dialog check reflect the stored value.
                settings.setLockScreenEnabled(!settings.isLockScreenEnabled());
                showState(lockScreenButton, settings.isLockScreenEnabled());
                if (settings.isLockScreenEnabled()) {
                    // The confirmation appears only when the lock has just been turned on. Turning
                    // it off saves silently.
                    new AlertDialog.Builder(this).setMessage(R.string.lock_screen_enabled)
                            .setPositiveButton(R.string.ok, new MainDialogListener(this)).show();
                }
                break;
            case R.id.toggleButton:
                // Three cases: if the switch is on, turn it off; if no password is saved, open
                // PasswordActivity to create one; otherwise ask whether to reuse the saved
                // password, and leave the ToggleConfirmListener to turn it on.
                if (settings.isPasswordUnlockEnabled()) {
                    settings.setPasswordUnlockEnabled(false);
                    showState(toggleButton, false);
                } else if (settings.getUnlockPassword().equals("")) {
                    startActivity(new Intent(this, PasswordActivity.class));
                } else {
                    new AlertDialog.Builder(this).setMessage(R.string.use_saved_password)
                            .setPositiveButton(R.string.ok, new ToggleConfirmListener(this))
                            .setNegativeButton(R.string.cancel, null).show();
                }
                break;
            case R.id.set_password:
                startActivity(new Intent(this, PasswordActivity.class));
                break;
            case R.id.sound:
                settings.setSoundEnabled(!settings.isSoundEnabled());
                showState(soundButton, settings.isSoundEnabled());
                break;
            case R.id.vibration:
                settings.setVibrationEnabled(!settings.isVibrationEnabled());
                showState(vibrationButton, settings.isVibrationEnabled());
                break;
            case R.id.time_format:
                settings.setTimeFormatEnabled(!settings.isTimeFormatEnabled());
                showState(timeButton, settings.isTimeFormatEnabled());
                break;
            case R.id.unlock_animation:
                // The saved animation index is pre-checked, and the list comes from the
                // unlock_animations array. AnimationChoiceListener stores the tapped position
                // directly as the new index.
                new AlertDialog.Builder(this).setTitle(R.string.unlock_animation)
                        .setSingleChoiceItems(R.array.unlock_animations, settings.getUnlockAnimation(), new AnimationChoiceListener(this)).show();
                break;
            case R.id.change_wallpaper:
                startActivity(new Intent(this, WallpaperActivity.class));
                break;
            case R.id.set_wallpaper:
                // 从系统选择一张图片
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                break;
            case R.id.screen_delay:
                startActivity(new Intent(this, DelayActivity.class));
                break;
        }
    }

    // 保存选中图片的文件路径作为自定义壁纸
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or a result with no intent, leaves the saved wallpaper path unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        String path = uri.getPath();
        // A content URI has no file path of its own, so the MediaStore DATA column is queried. If
        // the cursor is null or empty, the URI's own path is kept.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column 0 is DATA, the only column in the projection.
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        settings.setWallpaperPath(path);
    }

    // 开启锁屏后：打开隐藏页面并关闭本页面
    void handleDialogClick() {
        // Starts HideActivity first. Closing this page is posted instead of done inline, so it
        // runs on a later pass of the main looper.
        startActivity(new Intent(this, HideActivity.class));
        toggleButton.post(new MainFinishRunnable(this));
    }
}
