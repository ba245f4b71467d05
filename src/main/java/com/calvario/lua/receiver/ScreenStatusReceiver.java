/*
 * Listens for screen on and off broadcasts and, in launch mode 0, starts or stops the daemon
 * handler's once-a-second tick polling. One lazily created instance is registered with the
 * application context by FloatingService and unregistered when that service is destroyed.
 */
package com.calvario.lua.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.service.DaemonThread;
import com.calvario.lua.service.FloatController;
import com.calvario.lua.utils.CommonUtils;
import com.calvario.lua.utils.LogUtils;

public class ScreenStatusReceiver extends BroadcastReceiver {


    private static ScreenStatusReceiver instance = null;

    /**
     * Returns one shared receiver, so register and unregister act on the same object.
     */
    public static ScreenStatusReceiver getInstance() {
        if (instance == null) instance = new ScreenStatusReceiver();
        return instance;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        GlobalConfig.getAppContext().registerReceiver(this, filter);
    }

    /**
     * Must follow register; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void unregister() {
        GlobalConfig.getAppContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log("Dozen", " onReceive : " + intent.getAction());
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            if (CommonUtils.getLaunchMode() == 0) {
                // The handler is null until the daemon thread has prepared its looper, so the
                // broadcast is ignored then.
                if (FloatController.getInstance().getDaemonHandler() == null) return;
                FloatController.getInstance().getDaemonHandler().sendEmptyMessageDelayed(DaemonThread.MSG_TIME_TICK, 1000);
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (CommonUtils.getLaunchMode() == 0) {
                if (FloatController.getInstance().getDaemonHandler() == null) return;
                // Dropping pending ticks stops the polling loop while the screen is off.
                FloatController.getInstance().getDaemonHandler().removeMessages(DaemonThread.MSG_TIME_TICK);
            }
        }
    }
}
