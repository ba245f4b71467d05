/*
 * Coordinates dial-pad search. search opens the database when none is set and starts a background
 * index load, then queryName answers from the depot's list for the first char or from a cached
 * list, narrows it with T9Matcher and caches the result. The database callbacks install the
 * database in T9Utils, then either recreate the schema and rebuild or start a load.
 */
package com.calvario.lua.t9;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.List;

/**
 * Process-wide search entry; getInstance returns null until createInstance runs, and only the
 * first context passed is kept.
 */
public class T9SearchSupport {
    private static T9SearchSupport instance;
    private Context context;
    private T9Cache cache;
    T9Depot depot;
    /**
     * Returned for empty, overlong or non-dial queries; queryName never adds to it.
     */
    private static final T9MatchResultList emptyResults;
    /**
     * Set by IndexLoader or after a successful depot rebuild; while it is false, each search tries
     * to start a load.
     */
    boolean loaded;
    private boolean started;

    static {
        emptyResults = T9MatchResultList.obtain("EMPTY");
    }

    private T9SearchSupport(Context context) {
        super();
        this.loaded = false;
        this.cache = new T9Cache();
        this.started = false;
        this.context = context;
        this.started = false;
        this.depot = new T9Depot(this.context);
    }

    public static T9SearchSupport getInstance() {
        return T9SearchSupport.instance;
    }

    public static void createInstance(Context context) {
        T9Utils.logInfo("createInstance()");
        if(T9SearchSupport.instance == null) {
            T9SearchSupport.instance = new T9SearchSupport(context);
        }
    }

    private T9MatchResultList queryName(String query) {
        long startTime = System.currentTimeMillis();
        T9MatchResultList results = T9SearchSupport.emptyResults;
        // Queries of 256 chars or more, or containing any non-dial char, get the empty list.
        if((!TextUtils.isEmpty(query)) && query.length() < 256 && (T9Utils.isDialString(query))) {
            // A one-char query is answered straight from the depot's list for that char, with no
            // matching or caching.
            if(query.length() == 1) {
                results = this.depot.getListForChar(query.charAt(0));
            }
            else {
                // Treated as the position of the last query char that the starting list already
                // covers: the depot list covers char 0, and when the position is the last char,
                // the list is returned as it is.
                int prefixIndex = this.cache.commonPrefixIndex(query);
                if(prefixIndex >= 0) {
                    results = this.cache.getResults(prefixIndex);
                }
                else {
                    results = this.depot.getListForChar(query.charAt(0));
                    prefixIndex = 0;
                }

                if(prefixIndex != query.length() - 1) {
                    // Every candidate is matched against the full query; candidates are sorted
                    // first, and results are inserted in ORDER with duplicates dropped.
                    T9MatchResultList matched = T9MatchResultList.obtain(query);
                    for(T9MatchResult candidate : (List<T9MatchResult>) results.getResults(true)) {
                        T9MatchResult result = T9Matcher.matchName(candidate.getItem(), query);
                        if(result != null) {
                            matched.add(result, true);
                        }
                    }

                    this.cache.put(query, matched);
                    results = matched;
                }
            }
        }

        T9Utils.logTiming(startTime, "query name for " + query);
        return results;
    }

    private void initialize(SQLiteOpenHelper helper, SQLiteDatabase database) {
        T9Utils.logInfo("initialize()");
        // Statements are recompiled only when a different database object arrives, because
        // setDatabase closes and replaces all three.
        if(database != T9Utils.database) {
            T9Utils.setDatabase(this.context, database);
        }
    }

    public T9MatchResultList search(String query) {
        // The search does not wait for the loader thread, so a query can run before the depot has
        // finished loading.
        if(!this.loaded) {
            try {
                if(T9Utils.database == null) {
                    new T9DatabaseHelper(this.context).getWritableDatabase();
                }

                this.start();
            }
            catch(Exception e) {
                // a failed start still queries the current index
            }
        }

        T9Utils.logTiming(System.currentTimeMillis(), "finish to query " + query);
        return this.queryName(query);
    }

    /**
     * A recorded choice invalidates every cached query list.
     */
    public void recordChoose(long itemId) {
        this.depot.recordChoose(itemId);
        this.cache.recycleAll();
    }

    /**
     * Drops and recreates t9_lookup from schemaStatements, installs the database, then fills the
     * index with rebuild, which marks it as loaded.
     */
    public synchronized void onDatabaseCreate(SQLiteOpenHelper helper, SQLiteDatabase db) {
        T9Utils.logInfo("onDatabaseCreate()");
        String[] statements = T9Utils.schemaStatements;
        for(String statement : statements) {
            db.execSQL(statement);
        }

        this.initialize(helper, db);
        this.rebuild();
    }

    public void start() {
        T9Utils.logInfo("start()");
        this.started = true;
        this.load();
    }

    public synchronized void onDatabaseOpen(SQLiteOpenHelper helper, SQLiteDatabase db) {
        T9Utils.logInfo("onDatabaseOpen()");
        this.initialize(helper, db);
        this.load();
    }

    public void rebuild() {
        boolean ownTransaction;
        T9Utils.logInfo("rebuild()");
        long startTime = System.currentTimeMillis();
        // Joins a transaction the caller already holds on the database, and only begins, commits
        // and ends its own when there is none.
        if(T9Utils.database.inTransaction()) {
            ownTransaction = false;
        }
        else {
            ownTransaction = true;
        }

        try {
            if(ownTransaction) {
                T9Utils.database.beginTransaction();
            }

            this.depot.rebuild();
            this.loaded = true;
            this.cache.clear();
            if(ownTransaction) {
                T9Utils.database.setTransactionSuccessful();
            }
        }
        catch(RuntimeException e) {
            // Without setTransactionSuccessful, an owned transaction rolls back in endTransaction,
            // and loaded and the cache keep their earlier state.
            T9Utils.logError("rebuild t9 search database failed", e);
        }
        finally {
            if(ownTransaction) {
                T9Utils.database.endTransaction();
            }
        }

        T9Utils.logTiming(startTime, "rebuild t9 search indexes");
    }

    /**
     * Each call while not loaded starts a new thread; later threads skip the database load because
     * IndexLoader rechecks loaded under this object's lock.
     */
    public void load() {
        T9Utils.logInfo("load() mLoaded = " + this.loaded);
        if(!this.loaded) {
            new Thread(new IndexLoader(this)).start();
        }
    }
}
