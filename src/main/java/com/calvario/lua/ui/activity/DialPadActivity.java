/*
 * Hosts the dial pad screen: it picks a dark or light theme from a stored flag, places a
 * DialPadFragment in the layout's container and starts FloatingService each time the activity is
 * created.
 */
package com.calvario.lua.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calvario.lua.R;
import com.calvario.lua.service.FloatingService;
import com.calvario.lua.ui.fragment.DialPadFragment;
import com.calvario.lua.utils.PreferenceUtils;

public class DialPadActivity extends BaseActivity {
    private DialPadFragment dialPadFragment;

    /**
     * The fragment's settings menu flips this flag and finishes the activity, so the new theme
     * applies the next time the activity is created.
     */
    @Override
    protected int getThemeResource() {
        return PreferenceUtils.getBoolean(
                "pref_key_use_light_theme",
                false
        ) ? R.style.DialPadTheme_Light : R.style.DialPadTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_pad);
        dialPadFragment = new DialPadFragment();
        // replace removes any fragment already in the container, so a recreated activity ends up
        // showing only this new fragment.
        getFragmentManager().beginTransaction().
                replace(R.id.container, dialPadFragment, null).commit();
        startFloatingService();
    }

    private void startFloatingService() {
        Intent intent = new Intent();
        intent.setClass(this, FloatingService.class);
        startService(intent);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
