/*
 * Opens t9_lookup.db at version 1 and hands each create and open event to the T9SearchSupport
 * singleton. Before each hand-off it calls createInstance with the application context.
 */
package com.calvario.lua.t9;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvario.lua.utils.LogUtils;

/**
 * Helper for the t9 lookup database.
 * 
 *         Passes create and open events on to T9SearchSupport.
 */
public class T9DatabaseHelper extends SQLiteOpenHelper {
    public T9DatabaseHelper(Context context) {
        super(context, "t9_lookup.db", null, 1);
        this.context = context;
    }

    private Context context;

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.log("Dozen", "databasehelper onCreate");
        T9SearchSupport.createInstance(context.getApplicationContext());
        T9SearchSupport.getInstance().onDatabaseCreate(this, db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // super.onOpen runs before T9SearchSupport sees the database.
        super.onOpen(db);
        LogUtils.log("Dozen", "databasehelper onOpen");
        T9SearchSupport.createInstance(context.getApplicationContext());
        T9SearchSupport.getInstance().onDatabaseOpen(this, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
