/*
 * Background looper thread owning the DaemonHandler and the message codes it uses.
 */
package com.calvario.lua.service;

import android.content.Context;
import android.os.HandlerThread;

public class DaemonThread extends HandlerThread{
    public static int MSG_TOUCH = 1001;
    public static int MSG_TIME_TICK = 10002;
    /**
     * Null until onLooperPrepared runs on the started thread, so callers of getHandler must check
     * for null.
     */
    private DaemonHandler handler;
    private Context context;

    public DaemonThread(Context context, String name) {
        super(name);
        this.context = context;
    }

    public DaemonHandler getHandler() {
        return handler;
    }

    /**
     * Removing before sending keeps at most one pending message of that kind, so a burst of taps
     * restarts a single 500 ms touch check or 1 s tick instead of stacking them.
     */
    public void scheduleTick() {
        if (handler != null) {
            if (FloatController.getInstance().getLaunchView().isShowing()) {
                handler.removeMessages(MSG_TOUCH);
                handler.sendEmptyMessageDelayed(MSG_TOUCH, 500);
            } else {
                handler.removeMessages(MSG_TIME_TICK);
                handler.sendEmptyMessageDelayed(MSG_TIME_TICK, 1000);
            }
        }
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        handler = new DaemonHandler(context, getLooper());
    }
}
