package com.calvario.lua;

import com.calvario.lua.t9.T9DatabaseHelper;
import com.calvario.lua.t9.T9SearchSupport;
import com.calvario.lua.utils.thread.ThreadPool;

public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, so code that reads GlobalConfig.getAppContext, such as
        // AppInfoCache.getAppIcon, finds it non-null.
        GlobalConfig.setAppContext(this);

        ThreadPool.init();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the same worker thread before start(), so the database is already open
                // when start() runs.
                new T9DatabaseHelper(getApplicationContext()).getWritableDatabase();
                T9SearchSupport.getInstance().start();
            }
        });

        // Runs on the main thread while the worker task may still be running.
        AppInfoCache.loadLaunchIntents(this);
    }
}
