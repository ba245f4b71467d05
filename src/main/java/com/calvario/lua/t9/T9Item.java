/*
 * Holds one searchable app or contact: its name, the displayString and t9Key that T9Builder
 * derives, and the fields used for storage and ordering, such as favoritesId and chooseTime.
 * Identity rests on favoritesId alone. The upper-case positions of displayString are computed
 * once, on demand, for match scoring.
 */
package com.calvario.lua.t9;

import java.util.HashSet;

/**
 * 顶层数据类
 * Compose of all useful data
 *         This is a special data structure that made for t9 search
 */
public class T9Item
{
    public String fullPinyin;
    public String initials;
    /**
     * T9Builder sets TYPE_APP for launcher entries and TYPE_CONTACT for phone rows.
     */
    public static int TYPE_CONTACT = 1;
    public static int TYPE_APP = 0;
    public long contactId;
    public String displayName;
    public String phoneNumber;
    public String displayString;
    public long favoritesId;
    public long createTime;
    public int sortOrder;
    public long chooseTime;
    public String t9Key;
    /**
     * Set by T9Builder to 1 when the name has a Chinese character, otherwise 2.
     */
    public long matchType;
    public int itemType;
    public String packageName;
    /**
     * Set of Integer positions, null until getUpperIndexes first runs.
     */
    private HashSet upperIndexes;

    public T9Item() {
        upperIndexes = null;
    }

    /**
     * Leaves fullPinyin, initials, createTime and sortOrder at their defaults;
     * T9Depot.loadFromDatabase builds items this way.
     */
    public T9Item(long favoritesId, String displayName, int itemType, String t9Key, String displayString,
                  long chooseTime, long matchType, String packageName, int contactId,
                  String phoneNumber) {
        upperIndexes = null;
        this.favoritesId = favoritesId;
        this.displayName = displayName;
        this.itemType = itemType;
        this.chooseTime = chooseTime;
        this.t9Key = t9Key;
        this.displayString = displayString;
        this.matchType = matchType;
        this.packageName = packageName;
        this.contactId = contactId;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Built once from displayString and then reused, so later changes to displayString do not
     * update it. A null displayString gives an empty set, and "ZhangSan" gives {0, 5}.
     */
    public HashSet getUpperIndexes() {
        if (upperIndexes == null) {
            upperIndexes = new HashSet();
            if (displayString != null) {
                int j = displayString.length();
                for (int i = 0; i < j; i++) {
                    char c = displayString.charAt(i);
                    if (c >= 'A' && c <= 'Z') upperIndexes.add(Integer.valueOf(i));
                }

            }
        }
        return upperIndexes;
    }

    /**
     * Items with the same favoritesId are equal, so items not yet inserted all have 0 and compare
     * equal.
     */
    public boolean equals(Object o) {
        return this == o || ((o instanceof T9Item) && favoritesId == ((T9Item) o).favoritesId);
    }

    public int hashCode() {
        // The cast drops the high bits of ids beyond the int range.
        return (int) favoritesId;
    }

    public String toString() {

        return "favoritesId = " + favoritesId + ",    chooseTime = " + chooseTime + ",  mDisplayName = "
                + displayName + ",    mDisplayString = " + displayString + ",  mT9Key = " + t9Key + ", " +
                "mPackageName = " + packageName + ", mContactId : " + contactId;

    }

}
