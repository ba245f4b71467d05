/*
 * Keeps match lists for each prefix of the latest search string, so a longer query can start from
 * the results of a shorter one. results[i] holds the list for the first i + 1 characters of key.
 * commonPrefixIndex finds the longest stored prefix, and put recycles the entries past the point
 * where a new search diverges.
 */
package com.calvario.lua.t9;

import java.util.Arrays;

/**
 * Caches match result lists per search prefix.
 */
public class T9Cache {
    private String key = "";

    /**
     * put needs a search string of 1 to 256 characters; any other length indexes outside this
     * array.
     */
    private T9MatchResultList[] results = new T9MatchResultList[256];

    /**
     * Example: key "2345" and search "2367" share two characters, so index 1 (for "23") is
     * returned, or a lower one if that slot is empty; -1 means no stored prefix.
     */
    public int commonPrefixIndex(String searchChars) {
        int prefix = 0;
        int prefixLength = Math.min(searchChars.length(), key.length());
        for (prefix = 0; prefix < prefixLength; prefix++)
            if (searchChars.charAt(prefix) != key.charAt(prefix)) break;

        for (prefix--; prefix >= 0 && results[prefix] == null; prefix--);
        return prefix;
    }

    public T9MatchResultList getResults(int index) {
        return results[index];
    }

    public void clear() {
        if (key.length() == 0)  return;
        key = "";
        Arrays.fill(results, 0, results.length, null);
    }

    public void put(String searchChars, T9MatchResultList matches) {
        int index = Math.min(searchChars.length(), key.length());

        if (index > 0) {
            int prefix;
            for (prefix = 0; prefix < index; prefix++) {
                if (searchChars.charAt(prefix) != key.charAt(prefix)) break;
            }

            // A search equal to key, or a prefix of it, stores nothing and leaves key as it was.
            if (searchChars.length() == prefix) {
                return;
            }

            // Example: key "234" and put "25" recycle results[1] and results[2], then store the
            // new list at results[1].
            for (index = prefix; index < key.length(); index++) {
                if (results[index] != null) {
                    results[index].recycle();
                    results[index] = null;
                }
            }
        }

        key = searchChars;
        results[searchChars.length() - 1] = matches;
    }

    /**
     * Re-sorts every cached list; nothing is recycled or removed.
     */
    public void recycleAll() {
        for (int i = 0; i < results.length; i++) {
            if (results[i] == null) {
                continue;
            }
            results[i].markUnsorted();
            results[i].sort();
        }
    }
}
