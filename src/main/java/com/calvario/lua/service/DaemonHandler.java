/*
 * Runs on the daemon thread's looper and drives the launch view: a touch message hides it and
 * starts polling when CommonUtils.isDefaultLauncher reports false, and each tick either shows it
 * once that check is true or reschedules itself a second later. The loop ends only when a show
 * happens or pending ticks are removed.
 */
package com.calvario.lua.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.utils.CommonUtils;
import com.calvario.lua.utils.LogUtils;

public class DaemonHandler extends Handler {
    public DaemonHandler(Context context, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == DaemonThread.MSG_TOUCH) {
            LogUtils.log("Dozen", " handleMsg " + "onTouchMsg" + " ");
            if (!CommonUtils.isDefaultLauncher(GlobalConfig.getAppContext())) {
                FloatController.getInstance().getLaunchView().hide();
                sendEmptyMessageDelayed(DaemonThread.MSG_TIME_TICK, 1000);
            }
        } else if (msg.what == DaemonThread.MSG_TIME_TICK) {
            LogUtils.log("Dozen", " handleMsg " + "timeTickMsg" + " ");
            if (CommonUtils.isDefaultLauncher(GlobalConfig.getAppContext())) {
                FloatController.getInstance().getLaunchView().show();
            } else {
                sendEmptyMessageDelayed(DaemonThread.MSG_TIME_TICK, 1000);
            }
        }
    }
}
