package com.calvario.lua.service;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.utils.WindowManagerHelper;

/**
 * Handles window placement and dragging for one AbstractFloatView. handleTouch records the finger
 * offset on touch down, moves the window once the finger leaves a 20px tap radius, and on release
 * snaps it to the left or right edge; addToWindow and removeFromWindow keep the shown flag in step
 * with the window.
 */
public class FloatViewHelper {
    private boolean shown = false;
    private int screenWidth;
    private int statusBarHeight;
    private AbstractFloatView view;
    /**
     * Raw screen coordinates of the last down, move and up events.
     */
    float downRawX = 0;
    float downRawY = 0;
    float upRawX = 0;
    float upRawY = 0;
    float moveRawX = 0;
    float moveRawY = 0;
    // touch position inside the view, kept from ACTION_DOWN for the following events
    private float[] startPos = {0f, 0f};

    public FloatViewHelper(AbstractFloatView view) {
        this.view = view;
        screenWidth = getScreenWidth();
        // The width is read once, so a later rotation or size change is not picked up. The bar's
        // height, 0 while the view is not attached yet, is read again on each touch down.
        statusBarHeight = getStatusBarHeight();
    }

    // a movement shorter than 20px counts as a tap, not a drag
    private boolean isTap(float downX, float downY, float upX, float upY) {
        return Math.sqrt(Math.pow(upX-downX, 2)+Math.pow(upY-downY, 2)) < 20;
    }

    private int getStatusBarHeight() {
        View rootView = view.getRootView();
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    private int getScreenWidth() {
        DisplayMetrics metrics = GlobalConfig.getAppContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public void removeFromWindow() {
        // The shown flag guards both directions, so repeated hide or show calls do not remove or
        // add the view twice.
        if (shown) {
            WindowManagerHelper.getWindowManager(GlobalConfig.getAppContext()).removeView(view);
            shown = !shown;
        }
    }

    public void updatePosition(int x, int y, WindowManager.LayoutParams params) {
        params.x = x;
        // Raw y counts from the screen top, so the status bar height read at the last touch down
        // is taken off.
        params.y = y - statusBarHeight;
        WindowManagerHelper.getWindowManager(GlobalConfig.getAppContext()).updateViewLayout(view, params);
    }

    public void addToWindow(WindowManager.LayoutParams params) {
        if (!shown) {
            WindowManagerHelper.getWindowManager(GlobalConfig.getAppContext()).addView(view, params);
            shown = !shown;
        }
    }

    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                statusBarHeight = getStatusBarHeight();
                startPos[0] = event.getX();
                startPos[1] = event.getY();

                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                moveRawX = event.getRawX();
                moveRawY = event.getRawY();
                // Small moves inside the tap radius leave the view still, so a tap can still reach
                // the click listener.
                if (!isTap(downRawX, downRawY, moveRawX, moveRawY)) {
                    // Subtracting the in-view touch offset keeps the grabbed point under the
                    // finger: raw x 300 with offset 40 puts the left edge at 260.
                    updatePosition((int) (event.getRawX() - startPos[0]),
                            (int) (event.getRawY() - startPos[1]), view.createLayoutParams());
                }
            }
                break;
            case MotionEvent.ACTION_UP:
                upRawX = event.getRawX();
                upRawY = event.getRawY();

                // snap to the nearer screen edge
                int deltaX = (int) (event.getRawX() - startPos[0]);
                int left = 0;
                // With a 1080px screen, deltaX 600 exceeds 540 and snaps x to 1080; deltaX 300
                // snaps to 0.
                if (deltaX > screenWidth / 2) left = screenWidth;
                // A release inside the tap radius leaves the view where it is.
                if (!isTap(downRawX, downRawY, upRawX, upRawY)) {
                    updatePosition(left,
                            (int) (event.getRawY() - startPos[1]), view.createLayoutParams());
                }
                break;
        }
        // Always reports the event as consumed; LaunchFloatView ignores the value.
        return true;
    }

    public boolean isShown() {
        return shown;
    }
}
