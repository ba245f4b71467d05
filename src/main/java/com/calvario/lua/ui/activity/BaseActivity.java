package com.calvario.lua.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Applies the theme that the subclass picks before any content is set.
 */
public abstract class BaseActivity extends Activity {

    protected abstract int getThemeResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResource());
        super.onCreate(savedInstanceState);
    }
}
