/*
 * Wraps a T9Item with the outcome of matching it against a keypad query and defines how results
 * are ordered. Subclasses supply the rank, the match string and release. ORDER sorts by rank, then
 * by a score computed from the matched positions, then by chooseTime, name and favoritesId. equals
 * reuses ORDER, so two results are equal when they sort to the same place.
 */
package com.calvario.lua.t9;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Represents a match result in T9 search.
 *
 *         Compute the match weights of each t9 item with the conversion string,
 *         and control the display order in the display list according to the match weights.
 */
public abstract class T9MatchResult {
    T9Item item;
    /**
     * Chinese-locale collation breaks ties on displayName.
     */
    final static Collator collator = Collator.getInstance(Locale.CHINA);

    /**
     * A result comes earlier when it has a higher rank, then a higher score, then more choices,
     * then an earlier name, then a lower favoritesId.
     */
    public static final Comparator ORDER =
            new Comparator()
            {

                public int compareResults(T9MatchResult x, T9MatchResult y)
                {
                    int res = 0;
                    if (x == y)
                        res = 0;
                    else {
                        int rankResult = x.getRank() - y.getRank();
                        if (rankResult != 0) {
                            res = -rankResult;
                        } else {
                            // The score is compared only when both sides have a match string,
                            // since computeScore reads it.
                            if (x.getMatchString() != null && y.getMatchString() != null) {
                                int score = x.computeScore() - y.computeScore();
                                if (score != 0) {
                                    return -score;
                                }
                            }

                            int chooseTimeResult = (int) (x.item.chooseTime - y.item.chooseTime);
                            if (chooseTimeResult != 0) {
                                res = -chooseTimeResult;
                            } else {
                                res = collator.compare(x.item.displayName, y.item.displayName);
                                if (res == 0) res = (int) (x.item.favoritesId - y.item.favoritesId);
                            }
                        }
                    }
                    return res;
                }

                public int compare(Object x, Object y)
                {
                    return compareResults((T9MatchResult)x, (T9MatchResult)y);
                }

            };

    public T9MatchResult(T9Item item)
    {
        this.item = item;
    }

    public abstract int getRank();

    public abstract void release();

    public T9Item getItem() {
        return item;
    }

    public void setItem(T9Item item) {
        this.item = item;
    }

    public abstract String getMatchString();

    /**
     * Starts at 10000. For each matched position p, it subtracts p, adds 100 if p is an upper-case
     * position of displayString, and adds 100 more if p is 0. Example: positions 0 and 5 in
     * "ZhangSan" give 10000 + 200 + 95 = 10295. The match string must therefore line up with
     * displayString.
     */
    public int computeScore() {
        List positions = getMatchedPositions();
        HashSet upper = getItem().getUpperIndexes();
        int score = 10000;
        int position;
        for (Iterator iterator = positions.iterator(); iterator.hasNext(); ) {
            position = ((Integer) iterator.next()).intValue();
            if (position == 0) score += 100;

            if (upper.contains(position)) {
                score += 100;
                score -= position;
            } else {
                score -= position;
            }
        }

        return score;
    }

    public boolean equals(Object obj) {
        boolean res = true;
        if (this != obj) {
            if (obj instanceof T9MatchResult) {
               // 按排序规则比较，结果为0即视为相等
                res = ORDER.compare(this, (T9MatchResult) obj) == 0;
            } else {
                res = false;
            }
        }
        return res;
    }

    /**
     * Lists the positions of every '1' in ascending order, so "1001" gives [0, 3]; a non-null
     * match string is required.
     */
    List getMatchedPositions() {
        List positionList = new ArrayList();
        String matchString = getMatchString();
        for (int j = matchString.indexOf("1", 0); j > -1; j = matchString.indexOf("1", j + 1))
            positionList.add(Integer.valueOf(j));
        return positionList;
    }
}
