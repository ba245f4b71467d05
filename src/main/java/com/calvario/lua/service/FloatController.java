/*
 * Singleton tying together the daemon thread, the one-pixel overlay and the launch button. start
 * shows the overlay and starts the thread; stop hides both views, quits the looper and drops the
 * instance, so the next getInstance builds a new thread and views.
 */
package com.calvario.lua.service;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.utils.LogUtils;

public class FloatController {

    private DaemonThread daemonThread;
    private OnePixelFloatView pixelView;
    private LaunchFloatView launchView;

    private static FloatController instance;

    public static FloatController getInstance() {
        if (instance == null) instance = new FloatController();
        return instance;
    }

    public void scheduleTick() {
        daemonThread.scheduleTick();
    }

    private FloatController() {
        daemonThread = new DaemonThread(GlobalConfig.getAppContext(), "daemon");
        pixelView = new OnePixelFloatView(GlobalConfig.getAppContext());
        launchView = new LaunchFloatView(GlobalConfig.getAppContext());
    }

    public void start() {
        if (pixelView != null && daemonThread != null) {
            pixelView.show();
            LogUtils.log("Dozen", " daemonThread is Alive : " + daemonThread.isAlive());
            // A thread can be started only once, so a running thread is left alone.
            if (!daemonThread.isAlive()) {
                daemonThread.start();
            }
        }
    }

    public void stop() {
        if (pixelView != null && daemonThread != null) {
            pixelView.hide();
            launchView.hide();
            daemonThread.quit();
            // A quit HandlerThread cannot run again, hence the fresh controller on the next
            // getInstance.
            instance = null;
        }
    }

    /**
     * Null until the daemon thread's looper is prepared.
     */
    public DaemonHandler getDaemonHandler() {
        return daemonThread.getHandler();
    }

    public LaunchFloatView getLaunchView() {
        return launchView;
    }
}
