/*
 * Maps the visible labels of launcher apps to explicit launch intents, and finds launcher icons by
 * label. loadLaunchIntents queries the PackageManager for ACTION_MAIN/CATEGORY_LAUNCHER activities
 * and fills a static map that getLaunchIntent reads. getAppIcon runs the same query on every call
 * through the context from GlobalConfig, so that context must be set first.
 */
package com.calvario.lua;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInfoCache {
    /**
     * Keyed by visible label, so apps that share a label overwrite each other and the last
     * resolved activity wins.
     */
    private static Map appInfoMap = new HashMap<String, Intent>();

    public static Intent getLaunchIntent(Context context, String app) {
        if (appInfoMap == null) {
            loadLaunchIntents(context);
        }

        // Returns null for a label that has no entry.
        return (Intent) appInfoMap.get(app);
    }

    public static Drawable getAppIcon(String title) {
        PackageManager pm = GlobalConfig.getAppContext().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resInfos = pm.queryIntentActivities(mainIntent, 0);

        Drawable icon = null;

        for (ResolveInfo resInfo : resInfos) {
            // Exact, case-sensitive label match; the first matching activity's icon is returned,
            // or null if none matches.
            if (resInfo.activityInfo.loadLabel(pm).toString().equals(title)) {
                icon = resInfo.loadIcon(pm);

                break;
            }

        }

        return icon;
    }

    public static void loadLaunchIntents(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resInfos = pm.queryIntentActivities(mainIntent, 0);

        for (ResolveInfo resInfo : resInfos) {
            String title = resInfo.activityInfo.loadLabel(pm).toString();
            ComponentName component = new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
            Intent launchIntent = new Intent();

            launchIntent.setComponent(component);
            appInfoMap.put(title, launchIntent);
        }
    }

}
