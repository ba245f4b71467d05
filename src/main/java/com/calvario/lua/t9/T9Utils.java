package com.calvario.lua.t9;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.calvario.lua.t9.util.SimplePool;

import java.util.ArrayList;
import java.util.BitSet;

public abstract class T9Utils {
    public static Context context;
    public static SQLiteDatabase database;

    public static final String[] columnNames;
    private static final char[] dialChars;
    public static final int dialCharCount;
    public static SQLiteStatement insertStatement;
    private static final char[] letterToKey;
    private static SimplePool.PoolInstance listPool;
    public static SQLiteStatement updateStatement;
    private static final char[] zhuyinToKey;
    public static SQLiteStatement deleteStatement;

    public static final String[] schemaStatements;
    private static SimplePool.PoolInstance bitSetPool;
    private static SimplePool.PoolInstance builderPool;

    static char dialCharAt(int index) {
        return T9Utils.dialChars[index];
    }

    public static BitSet obtainBitSet() {
        return (BitSet) T9Utils.bitSetPool.acquire();
    }

    public static void logTiming(long startTime, String message) {
    }

    public static void setDatabase(Context context, SQLiteDatabase database) {
        T9Utils.context = context;
        T9Utils.database = database;
        if(T9Utils.insertStatement != null) {
            T9Utils.insertStatement.close();
        }

        T9Utils.insertStatement = database.compileStatement("INSERT OR IGNORE INTO t9_lookup(favorites_id,display_name,item_type,tags,extra_str,extra_long,extra_int,choose_times,t9_key,display_string,key_type,package_name,contact_id,phone_number) VALUES (NULL,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        if(T9Utils.updateStatement != null) {
            T9Utils.updateStatement.close();
        }

        T9Utils.updateStatement = database.compileStatement("UPDATE t9_lookup SET choose_times=(choose_times + 1) WHERE favorites_id=?");
        if(T9Utils.deleteStatement != null) {
            T9Utils.deleteStatement.close();
        }

        T9Utils.deleteStatement = database.compileStatement("DELETE FROM t9_lookup WHERE favorites_id=?");
    }

    public static void logError(String message, Throwable e) {
        Log.e("T9Utils", message, e);
    }

    public static void releaseBuilder(StringBuilder builder) {
        T9Utils.builderPool.release(builder);
    }

    static {
        dialChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', ',', '*', '#'};
        dialCharCount = T9Utils.dialChars.length;
        letterToKey = new char[]{'2', '2', '2', '3', '3', '3', '4', '4', '4', '5', '5', '5', '6', '6', '6', '7',
                '7', '7', '7', '8', '8', '8', '9', '9', '9', '9'};
        zhuyinToKey = new char[]{'1', '1', '1', '1', '2', '2', '2', '2', '3', '3', '3', '4', '4', '4', '5',
                '5', '5', '5', '6', '6', '6', '7', '7', '7', '7', '8', '8', '8', '8', '9', '9', '9', '9', '9', '0', '0', '0'};
        columnNames = new String[]{"favorites_id", "display_name", "item_type", "tags", "extra_str",
                "extra_long", "extra_int", "choose_times", "t9_key", "display_string", "key_type", "package_name", "contact_id", "phone_number"};
        schemaStatements = new String[]{"DROP TABLE IF EXISTS t9_lookup", "CREATE TABLE t9_lookup (favorites_id INTEGER PRIMARY KEY AUTOINCREMENT,display_name TEXT NOT NULL,item_type INTEGER NOT NULL DEFAULT 0,tags TEXT DEFAULT NULL,extra_str TEXT DEFAULT NULL,extra_long INTEGER,extra_int INTEGER,choose_times INTEGER NOT NULL DEFAULT 0,t9_key TEXT NOT NULL,display_string TEXT DEFAULT NULL,key_type INTEGER NOT NULL DEFAULT 0,package_name TEXT DEFAULT NULL,contact_id INTEGER NOT NULL DEFAULT 0,phone_number TEXT DEFAULT NULL)", "CREATE INDEX t9_lookup_favorites_id ON t9_lookup (favorites_id)"};
        T9Utils.bitSetPool = SimplePool.obtainPool(new BitSetPoolManager(), 2);
        T9Utils.builderPool = SimplePool.obtainPool(new BuilderPoolManager(), 4);
        T9Utils.listPool = SimplePool.obtainPool(new ListPoolManager(), 2);
    }

    public static ArrayList obtainList() {
        return (ArrayList) T9Utils.listPool.acquire();
    }

    static boolean isWordStart(char c) {
        return c >= 'C' && c <= 'Y';
    }

    static char toWordStart(char c) {
        return (char) (c - 35 + 67);
    }

    public static void releaseList(ArrayList list) {
        T9Utils.listPool.release(list);
    }

    public static void releaseBitSet(BitSet bitSet) {
        T9Utils.bitSetPool.release(bitSet);
    }

    public static boolean isDialChar(char c) {
        return (c >= '0' && c <= '9') || c == ',' || c == '+' || c == '*' || c == '#';
    }

    public static boolean isDialString(String str) {
        boolean result = false;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!isDialChar(str.charAt(i))) {
                return result;
            }
        }
        return true;
    }

    public static char toKey(char c) {
        if (c >= 'A' && c <= 'Z') {
            return letterToKey[c - 'A'];
        } else if (c >= 'a' && c <= 'z') {
            return letterToKey[c - 'a'];
        } else if (c >= 12549 && c <= 12585) {
            return zhuyinToKey[c - 12549];
        } else if (isDialChar(c)) {
            return c;
        } else {
            return '\u0000';
        }
    }

    public static StringBuilder obtainBuilder() {
        return (StringBuilder) T9Utils.builderPool.acquire();
    }

    public static void logInfo(String message) {
        Log.i("T9Utils", message);
    }

    static int digitValue(char c) {
        if ((c < '0') || (c > '9')) {
            switch (c) {
                case '#':
                    return 0xD;
                case '*':
                    return 0xC;
                case '+':
                    return 0xA;
                case ',':
                    return 0xB;
                default:
                    throw new RuntimeException("INVALID T9 SEARCH CHARACTER");
            }
        } else {
            return c - '0';
        }
    }
}
