/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent, which no package registry serves. It holds
 * only the members the app calls, and opens no feedback service: it starts a plain Intent with
 * the action below, which a run can see.
 */
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
    public static final String ACTION_FEEDBACK = "com.umeng.fb.action.FEEDBACK";

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        Intent intent = new Intent(ACTION_FEEDBACK);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
