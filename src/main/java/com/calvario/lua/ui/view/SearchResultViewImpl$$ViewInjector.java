/*
 * Binds and clears the views of a SearchResultViewImpl. ButterKnife.inject on that class runs
 * inject here, and ButterKnife.reset runs reset, which nulls each bound field.
 */
package com.calvario.lua.ui.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvario.lua.R;

import butterknife.ButterKnife;

public class SearchResultViewImpl$$ViewInjector {

    public static void reset(SearchResultViewImpl target) {
        target.icon = null;
        target.badge = null;
        target.textView = null;
    }

    public static void inject(ButterKnife.Finder finder, SearchResultViewImpl target, Object source) {
        // findRequiredView throws if no view with this id exists under source; the quoted text
        // only names the field in that error.
        target.icon = (ImageView) finder.findRequiredView(source, R.id.ic, "field 'mIcon'");
        target.badge = (ImageView) finder.findRequiredView(source, R.id.iv_badge, "field 'mBadge'");
        target.textView = (TextView) finder.findRequiredView(source, R.id.text, "field 'mTextView'");
    }
}
