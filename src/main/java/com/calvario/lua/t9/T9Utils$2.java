package com.calvario.lua.t9;

import com.calvario.lua.t9.util.SimplePool;

final class T9Utils$2 extends SimplePool.Manager {
    T9Utils$2() {
        super();
    }

    public StringBuilder create() {
        return new StringBuilder();
    }

    /**
     * Length is reset on release so setMatch builds each mask from an empty builder.
     */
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
