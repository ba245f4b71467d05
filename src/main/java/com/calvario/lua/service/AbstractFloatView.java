/*
 * Base for overlay views: each subclass supplies its window layout params, and a FloatViewHelper
 * adds, removes and tracks the view in the window.
 */
package com.calvario.lua.service;

import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

abstract class AbstractFloatView extends LinearLayout {
    /**
     * Created in the constructor and never replaced.
     */
    protected FloatViewHelper helper;

    public AbstractFloatView(Context context) {
        super(context);
        helper = new FloatViewHelper(this);
    }

    public abstract WindowManager.LayoutParams createLayoutParams();

    public void show() {
        helper.addToWindow(createLayoutParams());
    }

    public void hide() {
        helper.removeFromWindow();
    }

    public boolean isShowing() {
        return helper.isShown();
    }
}
