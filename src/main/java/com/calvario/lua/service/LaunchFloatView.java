/*
 * Draggable floating button with the phone launcher image that opens DialPadActivity when tapped.
 */
package com.calvario.lua.service;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.R;
import com.calvario.lua.ui.activity.DialPadActivity;
import com.calvario.lua.utils.WindowManagerHelper;

public class LaunchFloatView extends AbstractFloatView {
    public LaunchFloatView(Context context) {
        super(context);
        setBackgroundResource(R.mipmap.phone_launcher);
        // Field initializers run right after super(), so clickListener is already set when passed
        // here.
        setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = GlobalConfig.getAppContext();
            Intent intent = new Intent();
            intent.setClassName(context, DialPadActivity.class.getName());
            // Starting an activity from the application context, not an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    };

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        return WindowManagerHelper.getFloatParams();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees every event for dragging and snapping, then super still gets it so the
        // click listener can fire.
        helper.handleTouch(event);
        return super.onTouchEvent(event);
    }
}
