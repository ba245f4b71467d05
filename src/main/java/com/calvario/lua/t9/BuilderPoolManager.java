/*
 * Supplies new StringBuilder instances to a SimplePool and truncates every released one to length
 * zero, so a reacquired builder starts empty but keeps its capacity.
 */
package com.calvario.lua.t9;

import com.calvario.lua.t9.util.SimplePool;

final class BuilderPoolManager extends SimplePool.Manager {
    BuilderPoolManager() {
        super();
    }

    public StringBuilder create() {
        return new StringBuilder();
    }

    @Override
    public void onRelease(Object object) {
        this.clearBuilder(((StringBuilder)object));
    }

    public void clearBuilder(StringBuilder builder) {
        builder.setLength(0);
    }

    @Override
    public Object createInstance() {
        return this.create();
    }
}
