/*
 * Read-only List over a T9MatchResultList's backing ArrayList; every call reads that list
 * directly, so size and elements reflect later adds, removals and sorts.
 */
package com.calvario.lua.t9;

import java.util.AbstractList;

class ResultsView extends AbstractList {
    final T9MatchResultList list;

    ResultsView(T9MatchResultList list) {
        super();
        this.list = list;
    }

    public T9MatchResult getResult(int index) {
        return (T9MatchResult)this.list.results.get(index);
    }

    @Override
    public Object get(int index) {
        return this.getResult(index);
    }

    @Override
    public int size() {
        return this.list.results.size();
    }
}
