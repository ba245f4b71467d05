/*
 * Helpers for the foreground task, a persistent notification and launcher checks. getTopActivity
 * reads the top activity of the most recent running task, and getCurrentPackage reduces it to a
 * package name. isDefaultLauncher compares that package with the one that resolves the home
 * intent. showNotification and cancelNotification use the same notification id, so cancel removes
 * what show posted.
 */
package com.calvario.lua.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.NotificationCompat;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.R;
import com.calvario.lua.ui.activity.DialPadActivity;

public class CommonUtils {

    public static String getCurrentPackage(Context context) {
        ComponentName cn = getTopActivity(context);
        return cn != null ? cn.getPackageName() : null;
    }

    public static void showNotification() {
        Intent intent = new Intent(GlobalConfig.getAppContext(), DialPadActivity.class);
        PendingIntent pi = PendingIntent.getActivity(GlobalConfig.getAppContext(), 0, intent, 0);
        // Minimum priority keeps the notification low in the shade, and ongoing means the user
        // cannot swipe it away; tapping it opens DialPadActivity through pi.
        Notification notification = new NotificationCompat.Builder(GlobalConfig.getAppContext())
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(GlobalConfig.getAppContext().getString(R.string.notification_title))
                .setContentText(GlobalConfig.getAppContext().getString(R.string.notification_msg))
                .setContentIntent(pi)
                .setPriority(Notification.PRIORITY_MIN)
                .setOngoing(true)
                .build();
        NotificationManager mNotificationManager = (NotificationManager) (GlobalConfig.getAppContext()).getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(1111, notification);
    }

    public static ComponentName getTopActivity(Context context) {
        // getRunningTasks(1) returns at most the single most recent task, and its topActivity is
        // the component in front.
        ActivityManager.RunningTaskInfo info = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
        return info.topActivity;
    }

    public static void cancelNotification() {
        NotificationManager mNotificationManager = (NotificationManager) (GlobalConfig.getAppContext()).getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(1111);
    }

    public static int getLaunchMode() {
        // Returns 0 when the preference has never been stored.
        return PreferenceUtils.getInt("pref_key_launch_mode", 0);
    }

    public static String getHomePackage(final Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        if (res.activityInfo == null) {
            return null;
        }
        // With no default home app chosen, resolution returns the system chooser, whose package is
        // "android", so null is returned in that case.
        if (res.activityInfo.packageName.equals("android")) {
            return null;
        } else {
            return res.activityInfo.packageName;
        }
    }

    public static boolean isDefaultLauncher(final Context context){
        // True only when the package at the top of the running tasks equals the resolved home
        // package.
        return getCurrentPackage(context).equals(getHomePackage(context));
    }
}
