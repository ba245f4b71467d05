/*
 * Contract for filling a result row from one search model.
 */
package com.calvario.lua.ui.controller;

import com.calvario.lua.ui.model.ISearchResultModel;

public interface ISearchResultController {
    public void bind(ISearchResultModel model);
}
