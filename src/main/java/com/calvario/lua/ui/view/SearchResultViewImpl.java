/*
 * Holds one search result row. The constructor binds the icon, badge and text views from the given
 * row view, and the getters return them; the badge is bound but not exposed by ISearchResultView.
 */
package com.calvario.lua.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchResultViewImpl implements ISearchResultView {

    /**
     * These fields are package-private so the injector class in this package can assign them.
     */
    ImageView icon;

    ImageView badge;

    TextView textView;

    private View view;

    public SearchResultViewImpl(View view) {
        ButterKnife.inject(this, view);
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public ImageView getIcon() {
        return icon;
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

}
