/*
 * Base for search results that stores the id, kind and name passed to the constructor, so
 * subclasses supply only the icon and the click action.
 */
package com.calvario.lua.ui.model;

public abstract class SearchResultModelImpl implements ISearchResultModel {

    private long id;
    private SearchResultType type;
    private String name;

    protected SearchResultModelImpl(long id, SearchResultType type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }


    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public SearchResultType getType() {
        return this.type;
    }

    @Override
    public long getId() {
        return this.id;
    }


    @Override
    public String toString() {
        // Debug text: for example, id 7, name Mail and type App give " id : 7 name : Mail type :
        // App".
        return " id : " + getId() + " name : " + getName() + " type : " + type;
    }
}
