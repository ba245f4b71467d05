/*
 * Service that owns the overlay's lifetime: onCreate registers it on the event bus, starts contact
 * observation and registers the screen receiver, and onDestroy undoes each. Every start command
 * re-applies the current launch mode.
 */
package com.calvario.lua.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.event.ScreenTapEvent;
import com.calvario.lua.receiver.ScreenStatusReceiver;
import com.calvario.lua.utils.CommonUtils;
import com.calvario.lua.utils.ContactsSyncHelper;

public class FloatingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfig.getEventBus().register(this);
        ContactsSyncHelper.getInstance().registerObserver();
        ScreenStatusReceiver.getInstance().register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContactsSyncHelper.getInstance().unregisterObserver();
        GlobalConfig.getEventBus().unregister(this);
        ScreenStatusReceiver.getInstance().unregister();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        toggleService();
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which toggleService does not read.
        return START_STICKY;
    }

    private void toggleService() {
        // Mode 1 tears down the overlays and shows a notification; mode 0 reverses that; any other
        // value changes nothing.
        if (CommonUtils.getLaunchMode() == 1) {
            FloatController.getInstance().stop();
            CommonUtils.showNotification();
        } else if (CommonUtils.getLaunchMode() == 0) {
            CommonUtils.cancelNotification();
            FloatController.getInstance().start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Receives the ScreenTapEvent that OnePixelFloatView posts on each touch.
     */
    public void onEventMainThread(ScreenTapEvent event) {
        FloatController.getInstance().scheduleTick();
    }
}
