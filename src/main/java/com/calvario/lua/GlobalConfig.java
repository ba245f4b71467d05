/*
 * Holds the process-wide application context, which stays null until setAppContext runs, and
 * exposes the default EventBus instance.
 */
package com.calvario.lua;

import android.content.Context;

import de.greenrobot.event.EventBus;

public class GlobalConfig {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
