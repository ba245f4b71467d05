/*
 * Holds the in-memory T9 index: every T9Item keyed by favoritesId, plus one T9MatchResultList per
 * dial character for the items that match it. Items come from rebuild, which reloads apps and
 * contacts through T9Builder and rewrites the t9_lookup table. They can also come from
 * loadFromDatabase, which reads that table back in pages. Both replace the whole index under this
 * object's lock. recordChoose runs the shared update statement and re-indexes the item so its new
 * chooseTime affects ordering.
 */
package com.calvario.lua.t9;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class T9Depot {
    /**
     * Keys are Long favoritesId values, which insertRow sets to the row id.
     */
    private HashMap itemsById = new HashMap();
    private Context context;
    /**
     * Slot i belongs to T9Utils.dialCharAt(i), while getListForChar finds slots through
     * T9Utils.digitValue, so both must give the same position for each character.
     */
    private T9MatchResultList[] resultLists = new T9MatchResultList[T9Utils.dialCharCount];
    public T9Depot(Context context) {
        this.context = context;
        for (int i = 0; i < T9Utils.dialCharCount; i++)
            resultLists[i] = T9MatchResultList.obtain(String.valueOf(T9Utils.dialCharAt(i)));
    }

    /**
     * Wraps the item in a list from T9Utils.obtainList, or returns null when no item has this id;
     * with remove set, the item is also taken out of itemsById.
     */
    private synchronized ArrayList takeItem(long id, boolean remove) {
        ArrayList itemList = null;
        if (remove) {
            T9Item item = (T9Item)itemsById.remove(Long.valueOf(id));
            if (item == null)
                return null;
            itemList = T9Utils.obtainList();
            itemList.add(item);
        } else {
            T9Item item = (T9Item)itemsById.get(id);
            if (item == null)
                return null;
            itemList = T9Utils.obtainList();
            itemList.add(item);
        }
        return itemList;
    }

    private void insertRow(T9Item item) {
        // Parameter numbers must follow the column order of insertStatement. Optional values are
        // bound only when present.
        // Bindings left from the row before are cleared first, so an absent value is stored as null.
        T9Utils.insertStatement.clearBindings();
        T9Utils.insertStatement.bindString(1, item.displayName);
        T9Utils.insertStatement.bindLong(2, (long)item.itemType);
        if (item.fullPinyin != null) T9Utils.insertStatement.bindString(3, item.fullPinyin);
        if (item.initials != null) T9Utils.insertStatement.bindString(4, item.initials);
        T9Utils.insertStatement.bindLong(5, item.createTime);
        T9Utils.insertStatement.bindLong(6, (long)item.sortOrder);
        T9Utils.insertStatement.bindLong(7, item.chooseTime);
        T9Utils.insertStatement.bindString(8, item.t9Key);
        T9Utils.insertStatement.bindString(9, item.displayString);
        T9Utils.insertStatement.bindLong(10, item.matchType);
        if (!TextUtils.isEmpty(item.packageName)) {
            T9Utils.insertStatement.bindString(11, item.packageName);
        }
        T9Utils.insertStatement.bindLong(12, (long)item.contactId);
        if (!TextUtils.isEmpty(item.phoneNumber)) {
            T9Utils.insertStatement.bindString(13, item.phoneNumber);
        }
        // The new row id becomes favoritesId, which T9Item.equals and itemsById both rely on.
        item.favoritesId = T9Utils.insertStatement.executeInsert();
    }

    private void insertRows(Collection c) {
        Iterator iterator = c.iterator();
        while (iterator.hasNext()) {
            T9Item row = (T9Item)iterator.next();
            insertRow(row);
        }
    }

    private synchronized void addItems(Collection collection, boolean releaseObject) {
        Iterator iterator = collection.iterator();
        do {
            if (!iterator.hasNext())
                break;
            T9Item t9Item = (T9Item)iterator.next();
            if (!addItem(t9Item, releaseObject))
                iterator.remove();
        } while (true);
    }

    private synchronized boolean addItem(T9Item item, boolean releaseObject) {
        itemsById.put(Long.valueOf(item.favoritesId), item);
        indexItem(item, releaseObject);
        return true;
    }

    /**
     * Adds a result to each dial character's list for which T9Matcher.matchChar returns non-null.
     */
    private synchronized void indexItem(T9Item item, boolean releaseObject) {
        for (int i = 0; i < T9Utils.dialCharCount; i++) {
            T9MatchResult matchResult = T9Matcher.matchChar(item, T9Utils.dialCharAt(i));
            if (matchResult != null)
                resultLists[i].add(matchResult, releaseObject);
        }

    }

    /**
     * Results are recomputed from the item's current state and removed by equality, which compares
     * rank, score, chooseTime, name and favoritesId, so this must run before any of those change.
     */
    private synchronized void unindexItems(Collection collection) {
        T9MatchResult matchResult;

        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            T9Item item = (T9Item)iterator.next();
            for (int i = 0; i < T9Utils.dialCharCount; i++) {
                matchResult = T9Matcher.matchChar(item, T9Utils.dialCharAt(i));
                if (matchResult != null)
                    resultLists[i].remove(matchResult);
                if (matchResult != null)
                    matchResult.release();
            }

        }

    }

    private synchronized void indexItems(Collection collection) {
        Iterator iterator = collection.iterator();
        do {
            if (!iterator.hasNext())
                break;
            T9Item t9Item = (T9Item)iterator.next();
            indexItem(t9Item, true);
        } while (true);
    }

    private synchronized void clearAll() {
        itemsById.clear();
        for (int i = 0; i < T9Utils.dialCharCount; i++)
            resultLists[i].reset();

    }

    public synchronized T9MatchResultList getListForChar(char ch) {
        int id;
        id = T9Utils.digitValue(ch);
        return resultLists[id];
    }

    /**
     * insertRows must come before addItems, because the insert assigns the favoritesId values that
     * itemsById is keyed by.
     */
    public void rebuild() {
        ArrayList t9ItemList = T9Builder.loadAll(context);
        T9Utils.database.execSQL("DELETE FROM t9_lookup");
        insertRows(t9ItemList);
        synchronized (this){
            clearAll();
            addItems(t9ItemList, false);
        }
        T9Utils.releaseList(t9ItemList);
    }


    /**
     * Unindexing, raising chooseTime and reindexing must run in this order, since the old results
     * are found again by a comparison that includes chooseTime.
     */
    public void recordChoose(long id) {
        T9Utils.updateStatement.bindLong(1, id);
        T9Utils.updateStatement.execute();
        synchronized (this) {
            ArrayList t9ItemList = takeItem(id, false);
            if (t9ItemList != null && t9ItemList.size() > 0) {
                unindexItems(t9ItemList);
                // The loop body is empty; the update clause increments chooseTime on each item.
                for (Iterator iterator = t9ItemList.iterator(); iterator.hasNext(); ((T9Item)iterator
                        .next()).chooseTime++);
                indexItems(t9ItemList);
            }
        }
    }

    public void loadFromDatabase() {
        Cursor cursor = null;

        ArrayList t9Items = T9Utils.obtainList();

        T9Item t9ItemFromCursor ;
        int page = 0;

        int count =0 ;

        do {
            try {
                // Reads 1000 rows per page using SQLite's "offset, count" limit: page 0 uses "0,
                // 1000" and page 1 uses "1000, 1000".
                cursor = T9Utils.database.query("t9_lookup", T9Utils.columnNames, null, null, null,null, null, page * 1000 + ", " + 1000);
                count = cursor.getCount();
                for (; cursor.moveToNext(); t9Items.add(t9ItemFromCursor)) {
                    // Column positions follow T9Utils.columnNames; this constructor leaves
                    // fullPinyin, initials, createTime and sortOrder at their defaults.
                    t9ItemFromCursor =  new T9Item(cursor.getLong(0),
                            cursor.getString(1),
                            cursor.getInt(2),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getLong(7),
                            cursor.getLong(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getString(13));

                }

            } catch (RuntimeException runtimeE) {
                // Rows read before a failure are kept. If the query itself fails, count keeps its
                // previous value, so after a full page the loop moves on to the next page, and on
                // the first page it stops.
                T9Utils.logError("failed to load t9 search items from database", runtimeE);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            // Example: exactly 2000 rows take three queries, and the last one returns 0.
            page++;
        } while (count == 1000);// 如果达到SQL查询的limit，那么从下一个开始。

        synchronized (this) {
            clearAll();
            addItems(t9Items, false);
        }
        T9Utils.releaseList(t9Items);
    }

    /**
     * 对所有结果列表排序
     */
    public void sortAll() {
        // Sorts every per-character list; unlike the other index methods, it does not take the
        // lock.
        for (int i = 0; i < T9Utils.dialCharCount; i++)
            resultLists[i].sort();
    }
}
