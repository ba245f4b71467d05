/*
 * Supplies ArrayList instances to a SimplePool: createInstance returns a new list made by create,
 * and onRelease empties each list handed back through clearList.
 */
package com.calvario.lua.t9;

import com.calvario.lua.t9.util.SimplePool;

import java.util.ArrayList;

final class ListPoolManager extends SimplePool.Manager {
    ListPoolManager() {
        super();
    }

    public ArrayList create() {
        return new ArrayList();
    }

    /**
     * Cleared on release so obtainList always hands out an empty list.
     */
    @Override
    public void onRelease(Object object) {
        this.clearList(((ArrayList) object));
    }

    public void clearList(ArrayList arrayList) {
        arrayList.clear();
    }

    @Override
    public Object createInstance() {
        return this.create();
    }
}
