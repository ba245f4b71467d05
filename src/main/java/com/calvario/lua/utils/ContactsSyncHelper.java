/*
 * Keeps the T9 search index in step with the contacts database. A content observer on phone data
 * runs on the main thread and calls scheduleSync, which debounces the work onto a private
 * background thread that calls T9SearchSupport rebuild. Registering and unregistering both run on
 * that background thread, so only that thread touches the contentObserver field and the two steps
 * keep their call order.
 */
package com.calvario.lua.utils;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.ContactsContract;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.t9.T9SearchSupport;

public class ContactsSyncHelper {

    private static ContactsSyncHelper instance;
    ContactDataContentObserver contentObserver;
    /**
     * Started by the first getHandler call, which is synchronized; a thread can be started only
     * once, so the null check under the lock prevents a second start.
     */
    private HandlerThread handlerThread = new HandlerThread("contact-data-thread");
    private Handler handler;
    private Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            T9SearchSupport.getInstance().rebuild();
        }
    };

    private ContactsSyncHelper() {
    }

    public static ContactsSyncHelper getInstance() {
        if (instance == null) {
            instance = new ContactsSyncHelper();
        }
        return instance;
    }

    private synchronized Handler getHandler() {
        if (handler == null) {
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        return handler;
    }

    final void scheduleSync() {
        // Debounce: each change pushes the rebuild 2500 ms later, so a burst of edits gives one
        // rebuild().
        getHandler().removeCallbacks(syncTask);
        getHandler().postDelayed(syncTask, 2500);
    }

    public void registerObserver() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // At most one observer is registered at a time; a repeated call finds the field
                // set and does nothing.
                if (contentObserver == null) {
                    // Callbacks arrive on the main looper, and scheduleSync moves the work back
                    // onto the background handler. The false argument means a change reported on a
                    // more specific URI below the phone data URI is not delivered.
                    contentObserver = new ContactDataContentObserver(ContactsSyncHelper.this, new Handler(GlobalConfig.getAppContext().getMainLooper()));
                    GlobalConfig.getAppContext().getContentResolver().registerContentObserver(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, false, contentObserver);
                }
            }
        };
        getHandler().post(r);
    }

    /**
     * Runs on the background thread, after a registration still waiting there. Clearing the field
     * lets registerObserver add a fresh observer later.
     */
    public void unregisterObserver() {
        // When called from any other thread, the method reposts itself and returns, so the code
        // below runs only on the background thread.
        if (Looper.myLooper() != getHandler().getLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    unregisterObserver();
                }
            });
            return;
        }
        if (contentObserver != null) {
            GlobalConfig.getAppContext().getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
    }


    static class ContactDataContentObserver extends ContentObserver {
        /**
         * The nested class is static, so it reaches the helper only through this field.
         */
        final ContactsSyncHelper helper;

        public ContactDataContentObserver(ContactsSyncHelper helper, Handler handler) {
            super(handler);
            this.helper = helper;
        }

        @Override
        public void onChange(boolean selfChange) {
            helper.scheduleSync();
        }
    }

}
