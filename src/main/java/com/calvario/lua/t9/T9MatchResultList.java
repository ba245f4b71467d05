/*
 * Holds the match results for one query in an ArrayList ordered by T9MatchResult.ORDER, kept
 * sorted either on each insert or lazily through the sorted flag. Lists are reused through a
 * static stack of at most ten: obtain pops a recycled list or builds a new one, and recycle
 * empties a list and pushes it back, dropping it when the stack is full.
 */
package com.calvario.lua.t9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class T9MatchResultList {
    // Recycled lists handed out again by obtain()
    private static final T9MatchResultList[] pool = new T9MatchResultList[10];
    /**
     * Index of the topmost filled slot in pool; -1 means the pool is empty.
     */
    private static int poolTop = -1;
    ArrayList results;
    /**
     * False after an unsorted add or markUnsorted; sort only does work while this is false.
     */
    private boolean sorted;
    private String query;
    /**
     * One view per list, returned by every getResults call.
     */
    private List resultsView;

    private T9MatchResultList(String query) {
        super();
        this.sorted = true;
        this.results = new ArrayList();
        this.resultsView = new ResultsView(this);
        this.reset();
        this.setQuery(query);
    }

    public static T9MatchResultList obtain(String query) {
        synchronized(T9MatchResultList.pool) {
            T9MatchResultList list;
            if(T9MatchResultList.poolTop == -1) {
                list = new T9MatchResultList(query);
            }
            else {
                list = T9MatchResultList.pool[T9MatchResultList.poolTop];
                // The slot is nulled before the decrement, so the pool keeps no reference to a
                // list it hands out.
                T9MatchResultList.pool[T9MatchResultList.poolTop--] = null;
                list.setQuery(query);
            }
            return list;
        }
    }

    private void setQuery(String query) {
        this.query = query;
    }

    /**
     * With shouldSort false, entries added unsorted may still be in insertion order.
     */
    public List getResults(boolean shouldSort) {
        if(shouldSort) {
            this.sort();
        }

        return this.resultsView;
    }

    public synchronized void reset() {
        this.results.clear();
        this.sorted = true;
    }

    public synchronized void remove(T9MatchResult result) {
        // binarySearch needs sorted data, so pending unsorted adds are sorted first; a result that
        // is not found is left alone.
        this.sort();
        int index = Collections.binarySearch(this.results, result, T9MatchResult.ORDER);
        if(index >= 0) {
            this.results.remove(index);
        }
    }

    public synchronized void add(T9MatchResult result, boolean sortImmediately) {
        if(sortImmediately) {
            this.sort();
            int index = Collections.binarySearch(this.results, result, T9MatchResult.ORDER);
            // A result equal under ORDER to one already present is dropped; otherwise a search
            // result of -3 gives insertion point 2, keeping the list sorted.
            if(index < 0) {
                this.results.add(-index - 1, result);
            }
        }
        else {
            // Unsorted adds keep duplicates and defer ordering to the next sort.
            this.results.add(result);
            this.sorted = false;
        }
    }

    public synchronized void markUnsorted() {
        this.sorted = false;
    }

    public synchronized void sort() {
        if(!this.sorted) {
            long startTime = System.currentTimeMillis();
            Collections.sort(this.results, T9MatchResult.ORDER);
            this.sorted = true;
            T9Utils.logTiming(startTime, "sort results for " + this.query);
        }
    }

    /**
     * After this call the list may be handed to another query by obtain, so the caller must stop
     * using it.
     */
    public void recycle() {
        this.reset();
        this.query = null;
        synchronized(T9MatchResultList.pool) {
            // With ten slots, poolTop can reach 9; once it does, a recycled list is not kept.
            if(T9MatchResultList.poolTop + 1 < T9MatchResultList.pool.length) {
                ++T9MatchResultList.poolTop;
                T9MatchResultList.pool[T9MatchResultList.poolTop] = this;
            }

        }
    }
}
