/*
 * Drives one result row: bind copies a model's name and icon into the wrapped row view and makes
 * this object the row's click listener. A click runs the bound model's action and then posts a
 * SearchResultListItemClickEvent on the global event bus.
 */
package com.calvario.lua.ui.controller;

import android.content.Context;
import android.view.View;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.event.SearchResultListItemClickEvent;
import com.calvario.lua.ui.model.ISearchResultModel;
import com.calvario.lua.ui.view.ISearchResultView;
import com.calvario.lua.ui.view.SearchResultViewImpl;
import com.squareup.picasso.Picasso;

public class SearchResultControllerImpl implements View.OnClickListener, ISearchResultController {
    protected Context context;
    protected ISearchResultView view;
    /**
     * Replaced on every bind, so a recycled row's click always acts on the model it currently
     * shows.
     */
    protected ISearchResultModel model;

    public SearchResultControllerImpl(View view) {
        this.view = createView(view);
        this.context = view.getContext();
    }

    /**
     * Both factories are public and non-final, so a subclass can return a different event or view
     * wrapper.
     */
    public SearchResultListItemClickEvent createClickEvent() {
        return new SearchResultListItemClickEvent();
    }

    public ISearchResultView createView(View view) {
        return new SearchResultViewImpl(view);
    }

    @Override
    public void bind(ISearchResultModel model) {
        this.model = model;
        view.getView().setOnClickListener(this);
        view.getTextView().setText(model.getName());
        if (model.getIcon() != null) {
            model.getIcon().loadInto(view.getIcon());
        } else {
            // A recycled row drops the icon it showed before, and any load still pending for it.
            Picasso.with(context).cancelRequest(view.getIcon());
            view.getIcon().setImageDrawable(null);
        }
    }


    @Override
    public void onClick(View v) {
        // The action runs before the event is posted; the dial pad fragment finishes its activity
        // when it receives that event.
        model.getAction().run();
        GlobalConfig.getEventBus().post(createClickEvent());
    }

}
