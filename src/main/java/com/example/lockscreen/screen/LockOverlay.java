/*
 * Keeps one full-screen window per process that covers the display. setView picks the content,
 * lock adds it through WindowManager, and unlock removes it. The locked flag keeps addView and
 * removeView paired so that repeated calls are ignored, and synchronized methods serialize these
 * changes.
 */
package com.example.lockscreen.screen;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

/**
 * 功能：负责覆盖屏幕
 */
public final class LockOverlay {
    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    private View view;

    private boolean locked;

    private static LockOverlay instance;

    private LockOverlay(){

    }

    /**
     * Only the first caller's context is used to get the WindowManager; later calls ignore their
     * argument.
     */
    public synchronized static LockOverlay getInstance(Context context){
        if(instance == null){
            instance = new LockOverlay();

            instance.locked = false;
            instance.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

            instance.layoutParams  = new WindowManager.LayoutParams();
            // The overlay fills the screen in both directions.
            instance.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            instance.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // FLAG_NOT_FOCUSABLE keeps key focus away from the overlay, and FLAG_NOT_TOUCH_MODAL
            // lets touches outside its bounds reach the windows behind it.
            instance.layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            instance.layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        return instance;
    }

    public synchronized void lock(){
        if(view == null || locked){
            return;
        }

        Log.i("LockScreen", "....lock");

        windowManager.addView(view, layoutParams);

        locked = true;
    }

    public synchronized void setView(View view){
        this.view = view;
    }

    public synchronized void unlock(){
        if(windowManager == null || !locked){
            return;
        }
        Log.i("LockScreen", "unlock2");
        // removeView is given the current view field, so it matches what lock added only if
        // setView has not replaced the view since then.
        this.windowManager.removeView(view);

        locked = false;
    }

    public boolean isLocked(){
        return locked;
    }
}
