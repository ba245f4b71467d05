/*
 * Supplies layout parameters for system alert windows added through the WindowManager. Each
 * parameter object is built on first request and cached in a static field, so every caller shares,
 * and can change, the same instance.
 */
package com.calvario.lua.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class WindowManagerHelper {
    private static WindowManager.LayoutParams floatParams;
    private static WindowManager.LayoutParams overlayParams;


    public static WindowManager.LayoutParams getFloatParams() {
        if (floatParams == null) {
            floatParams = new WindowManager.LayoutParams();
            floatParams.gravity = Gravity.LEFT | Gravity.TOP;
            // TYPE_SYSTEM_ALERT needs the system alert window permission. FLAG_NOT_FOCUSABLE
            // leaves key input with other windows and lets touches outside this window pass to the
            // windows behind it.
            floatParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            floatParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            floatParams.format = PixelFormat.TRANSLUCENT;
            floatParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            floatParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner.
            floatParams.x = 0;
            floatParams.y = 1000;
        }
        return floatParams;
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static WindowManager.LayoutParams getOverlayParams() {
        if (overlayParams == null) {
            overlayParams = new WindowManager.LayoutParams();
            overlayParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

            // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE events for touches outside this 1
            // by 1 window.
            overlayParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            overlayParams.format = PixelFormat.TRANSLUCENT;
            overlayParams.width = 1;
            overlayParams.height = 1;
            overlayParams.x = 0;
            // With CENTER_VERTICAL gravity, a y of 0 keeps the window at the vertical middle of
            // the left edge.
            overlayParams.y = 0;
        }
        return overlayParams;
    }
}
