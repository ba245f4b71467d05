/*
 * Supplies new BitSet instances to a SimplePool and clears every released one, so a BitSet
 * acquired from the pool again starts with no bits set.
 */
package com.calvario.lua.t9;

import com.calvario.lua.t9.util.SimplePool;

import java.util.BitSet;

final class BitSetPoolManager extends SimplePool.Manager {
    BitSetPoolManager() {
        super();
    }

    public BitSet create() {
        return new BitSet();
    }

    @Override
    public void onRelease(Object object) {
        this.clearBitSet(((BitSet) object));
    }

    public void clearBitSet(BitSet bitSet) {
        bitSet.clear();
    }

    @Override
    public Object createInstance() {
        return this.create();
    }
}
