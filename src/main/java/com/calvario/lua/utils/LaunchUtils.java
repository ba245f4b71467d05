/*
 * Starts activities from the application context: the dial pad screen, or any intent with custom
 * enter and exit animations where the platform supports them.
 */
package com.calvario.lua.utils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.R;
import com.calvario.lua.ui.activity.DialPadActivity;

public class LaunchUtils {

    public static void launchDialPad() {
        Context context = GlobalConfig.getAppContext();
        Intent intent = new Intent();
        intent.setClassName(context, DialPadActivity.class.getName());
        // Required because the application context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityWithAnimation(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setFlags replaces every flag already on the intent with NEW_TASK. The animation
            // options bundle needs API 16, so older versions start the intent as given, without
            // animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_out_from_right, R.anim.activity_fadeout).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

}
