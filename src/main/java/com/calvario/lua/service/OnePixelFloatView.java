/*
 * Overlay view that turns every touch it receives into a ScreenTapEvent on the event bus, which
 * FloatingService forwards to FloatController.scheduleTick to restart the launcher checks.
 */
package com.calvario.lua.service;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.event.ScreenTapEvent;
import com.calvario.lua.utils.WindowManagerHelper;

public class OnePixelFloatView extends AbstractFloatView {
    public OnePixelFloatView(Context context) {
        super(context);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        return WindowManagerHelper.getOverlayParams();
    }

    /**
     * A new event per touch; it carries no data.
     */
    public ScreenTapEvent createTapEvent() {
        return new ScreenTapEvent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        GlobalConfig.getEventBus().post(createTapEvent());
        return super.onTouchEvent(event);
    }
}
