/*
 * Adapts a list of ISearchResultModel objects to list rows; the list is held by reference, not
 * copied. Each model's SearchResultType ordinal is its view type. A row view is inflated only when
 * no recycled view is passed in, and the controller built for a row is kept in the view's tag so
 * later binds reuse it.
 */
package com.calvario.lua.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvario.lua.R;
import com.calvario.lua.ui.controller.ISearchResultController;
import com.calvario.lua.ui.controller.SearchResultControllerImpl;
import com.calvario.lua.ui.model.ISearchResultModel;
import com.calvario.lua.ui.model.SearchResultType;

import java.util.List;
import java.util.UnknownFormatFlagsException;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Raw list of ISearchResultModel; its owner edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List models;
    private Context context;

    public SearchResultAdapter(Context context, List models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return models != null ? models.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        return ((ISearchResultModel) models.get(position)).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return getModel(position).getType().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per enum constant, so every ordinal returned by getItemViewType
        // lies in the range 0 to count-1, as the list view requires.
        return SearchResultType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The list view only passes back a convertView of the same view type, so a recycled row
        // already has the layout this model's type needs.
        if (convertView == null) {
            view = createItemView(getModel(position));
        } else {
            view = convertView;
        }
        bindView(view, position);
        return view;
    }

    private View createItemView(ISearchResultModel model) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_item, null);
        // App rows get their icon view hidden; Contact rows keep the layout as inflated.
        switch (model.getType()) {
            case App:
                view.findViewById(R.id.icon).setVisibility(View.GONE);
                break;
        }

        return view;
    }

    public ISearchResultModel getModel(int position) {
        return (ISearchResultModel) models.get(position);
    }

    public void bindView(View view, int position) {
        ISearchResultModel model = getModel(position);
        ISearchResultController controller = getController(view, position);
        controller.bind(model);
    }

    protected ISearchResultController getController(View view, int position) {
        Object tag = view.getTag();
        // A tagged view was bound before, so its stored controller is reused instead of built
        // again.
        if (tag != null) {
            return (ISearchResultController) tag;
        }
        SearchResultType resultType = SearchResultType.values()[getItemViewType(position)];
        switch (resultType) {
            case Contact:
            case App:
                ISearchResultController controller = new SearchResultControllerImpl(view);
                view.setTag(controller);
                return controller;
        }
        // Any type not handled above is reported by throwing with the type's name.
        throw new UnknownFormatFlagsException(resultType.name());
    }
}
