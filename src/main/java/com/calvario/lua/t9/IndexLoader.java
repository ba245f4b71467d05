/*
 * Runs on its own thread. While holding the support object's monitor, it loads the depot from the
 * database once, marks support as loaded and wakes one thread waiting on it. It then sorts the
 * depot after releasing the monitor.
 */
package com.calvario.lua.t9;

/**
 * Background load of the index, started by T9SearchSupport.load().
 */
class IndexLoader implements Runnable {
    final T9SearchSupport support;

    IndexLoader(T9SearchSupport support) {
        super();
        this.support = support;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(0);
        }
        catch(InterruptedException e) {
        }

        long startTime = System.currentTimeMillis();
        synchronized(this.support) {
            // Rechecked under the lock, so a second loader thread skips the database load.
            if(!this.support.loaded) {
                this.support.depot.loadFromDatabase();
                this.support.loaded = true;
                this.support.notify();
            }
        }

        T9Utils.logTiming(startTime, "load t9 search indexes");
        try {
            Thread.sleep(0);
        }
        catch(InterruptedException e) {
        }

        this.support.depot.sortAll();
    }
}
