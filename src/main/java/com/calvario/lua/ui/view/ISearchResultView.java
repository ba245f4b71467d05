/*
 * Gives access to a search result row's root view, icon image and text label.
 */
package com.calvario.lua.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface ISearchResultView {

    View getView();

    ImageView getIcon();

    TextView getTextView();
}
