/*
 * A fixed-capacity object pool built as a stack. A Manager supplies new instances and the
 * acquire/release hooks. Each PoolInstance keeps released objects in an array. acquire pops the
 * top object or asks the Manager for a new one. release pushes the object back only while there is
 * room.
 */
package com.calvario.lua.t9.util;

import java.lang.reflect.Array;

/**
 * 简化版的对象池。
 * <p>使用静态方法+内部类的组合来实现</p>
 */
public class SimplePool {

    /**
     * 管理器
     * <p>Manager提供创建对象以及相关处理的能力</p>
     */
    public static abstract class Manager {
        /**
         * acquire calls this only when the pool has nothing to hand out.
         */
        public abstract Object createInstance();
        public void onAcquire(Object obj) {
        }
        /**
         * onRelease runs before the capacity check, so it is also called for objects that end up
         * discarded.
         */
        public void onRelease(Object obj) {
        }
    }

    /**
     * 对象池具体实现
     */
    public static class PoolInstance {
        private Manager manager;
        private Object[] items;
        /**
         * top is the index of the topmost stored object. It is -1 when the pool is empty, so it
         * ranges from -1 to items.length - 1.
         */
        private int top;

        public PoolInstance(Manager manager, int size) {
            this.manager = manager;
            // With size 0, every release discards its object.
            items = (Object[]) Array.newInstance(Object.class, size);
            // 初始为空池
            top = -1;
        }
        public Object acquire() {
            Object res = null;
            // The lock guards only the array and top. createInstance and both hooks run outside
            // it.
            synchronized (this) {
                if(top >= 0) {
                    res = items[top];
                    // 引用释放掉，便于GC
                    items[top--] = null;
                }
            }
            // 池中没有可用对象时，才创建实例
            if (res == null) {
                res = manager.createInstance();
            }
            // 无论是否全新的实例，都调用一个钩子方法
            manager.onAcquire(res);
            return res;
        }

        public void release(Object obj) {
            // 钩子
            manager.onRelease(obj);
            synchronized (this) {
                // 引用保存到容量中
                if(top + 1 < items.length) {
                    items[++top] = obj;
                }
                // 超出上限的实例会被释放
            }
        }
    }

    /**
     * 获取一个对象池
     */
    public static PoolInstance obtainPool(Manager manager, int size) {
        // Each call builds a new, independent pool; pools are never shared between calls.
        return new PoolInstance(manager, size);
    }
}
