/*
 * Reads and writes the lock-screen preferences in the private SharedPreferences file
 * LockScreen_Setting. Getters are static and read the static prefs field, which only the
 * constructor assigns, so getInstance() must have run once before any getter is called. Setters
 * use the instance's single editor and commit each change synchronously, one key per call.
 */
package com.example.lockscreen.screen;

import android.content.Context;
import android.content.SharedPreferences;

import com.borutolock.screenlock.boruto.R;
import com.example.lockscreen.activity.App;

public final class Settings {
    private static SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    // 保证只有一个设置对象
    private static Settings instance;

    /**
     * These strings are the stored preference keys; renaming one leaves values already saved under
     * the old name unread.
     */
    public static String enableLockScreenKey = "enable_lock_screen";
    public static String passwordUnlockKey = "password_unlock";
    public static String unlockPasswordKey = "unlock_password";
    public static String soundKey = "sound";
    public static String vibrationKey = "vibration";
    public static String unlockAnimationKey = "unlock_animation";
    public static String changeWallpaperKey = "change_wallpaper";
    public static String setWallpaperKey = "set_wallpaper";
    public static String timeFormatKey = "time_format";
    public static String screenDelayKey = "screen_delay";

    private Settings(Context cnt){
        prefs = cnt.getSharedPreferences("LockScreen_Setting", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static Settings getInstance(){
        if(instance == null){
            // The singleton is built from App.context, which has to be set before the first call.
            instance = new Settings(App.context);
        }

        return instance;
    }

    /**
     * Defaults apply to keys that were never written: lock screen, sound, vibration and time
     * format default to on, and password unlock defaults to off.
     */
    public static boolean isLockScreenEnabled(){
        return prefs.getBoolean(enableLockScreenKey, true);
    }

    public static boolean isPasswordUnlockEnabled(){
        return prefs.getBoolean(passwordUnlockKey, false);
    }

    public static String getUnlockPassword(){
        return prefs.getString(unlockPasswordKey, "");
    }

    public static boolean isSoundEnabled(){
        return prefs.getBoolean(soundKey, true);
    }

    public static boolean isVibrationEnabled(){
        return prefs.getBoolean(vibrationKey, true);
    }

    public static int getUnlockAnimation(){
        return prefs.getInt(unlockAnimationKey, 0);
    }

    public static int getWallpaper(){
        // The wallpaper's drawable resource id is stored under change_wallpaper, apart from the
        // file path stored under set_wallpaper; an unset id gives R.drawable.a.
        return prefs.getInt(changeWallpaperKey, R.drawable.a);
    }

    public static String getWallpaperPath(){
        return prefs.getString(setWallpaperKey, "");
    }

    public static boolean isTimeFormatEnabled(){
        return prefs.getBoolean(timeFormatKey, true);
    }

    public static int getScreenDelay(){
        return prefs.getInt(screenDelayKey, 0);
    }

    public final void setUnlockAnimation(int value){
        editor.putInt(unlockAnimationKey, value);
        // commit writes on the calling thread and returns a success flag that this method ignores.
        editor.commit();
    }

    public final void setUnlockPassword(String password){
        editor.putString(unlockPasswordKey, password);
        editor.commit();
    }

    public final void setLockScreenEnabled(boolean enable){
        editor.putBoolean(enableLockScreenKey, enable);
        editor.commit();
    }

    public final void setWallpaper(int value){
        editor.putInt(changeWallpaperKey, value);
        editor.commit();
    }

    public final void setWallpaperPath(String path){
        editor.putString(setWallpaperKey, path);
        editor.commit();
    }

    public final void setPasswordUnlockEnabled(boolean enable){
        editor.putBoolean(passwordUnlockKey, enable);
        editor.commit();
    }

    public final void setScreenDelay(int value){
        editor.putInt(screenDelayKey, value);
        editor.commit();
    }

    public final void setSoundEnabled(boolean enable){
        editor.putBoolean(soundKey, enable);
        editor.commit();
    }

    public final void setVibrationEnabled(boolean enable){
        editor.putBoolean(vibrationKey, enable);
        editor.commit();
    }

    public final void setTimeFormatEnabled(boolean enable){
        editor.putBoolean(timeFormatKey, enable);
        editor.commit();
    }
}
