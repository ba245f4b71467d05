/*
 * Common view of a search result: its name, kind, id, icon and click action.
 */
package com.calvario.lua.ui.model;

import com.calvario.lua.io.image.Image;

public interface ISearchResultModel {
    String getName();

    SearchResultType getType();

    long getId();

    Image getIcon();

    Runnable getAction();
}
