/*
 * Records one name match: a rank, a string of '0' and '1' marking matched key positions within the
 * segment, the list of those positions, and the display text over the same range. Instances come
 * from a one-slot cache guarded by the class lock: obtain takes the cached instance or creates
 * one, and release stores itself there, replacing any instance already held.
 */
package com.calvario.lua.t9;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

class T9NameMatchResult extends T9MatchResult {
    private static T9NameMatchResult recycled;
    private String matchedText;
    private String mask;
    private int rank;
    List positions;

    static {
        T9NameMatchResult.recycled = null;
    }

    private T9NameMatchResult(T9Item item) {
        super(item);
        this.positions = new ArrayList();
    }

    public static T9NameMatchResult obtain(T9Item item) {
        T9NameMatchResult result;
        synchronized(T9NameMatchResult.class) {
            result = T9NameMatchResult.recycled;
            T9NameMatchResult.recycled = null;
        }

        if(result == null) {
            return new T9NameMatchResult(item);
        }

        result.setItem(item);
        return result;
    }

    private void buildPositions() {
        this.positions.clear();
        // For example, mask "01001" gives positions 1 and 4.
        int index = this.mask.indexOf("1", 0);
        while(index > -1) {
            this.positions.add(Integer.valueOf(index));
            index = this.mask.indexOf("1", index + 1);
        }
    }

    /**
     * Word starts are counted as key chars above 'A' (65); rank is 3 when the segment holds no
     * more of them than wordsMatched, else 1, so a three-word segment matched on two words ranks
     * 1.
     */
    public void setMatch(int wordsMatched, int posStart, int posEnd, BitSet match) {
        int index = posStart;
        int count = 0;
        while(index < posEnd) {
            if(this.getItem().t9Key.charAt(index) > 65) {
                ++count;
                if(count > wordsMatched) {
                    break;
                }
            }

            ++index;
        }

        this.rank = count > wordsMatched ? 1 : 3;
        if(match != null) {
            StringBuilder sb = T9Utils.obtainBuilder();
            index = posStart;
            while(index < posEnd) {
                // One char per key position in [posStart, posEnd), so the mask length equals the
                // segment length.
                sb.append((!match.get(index - posStart) ? '0' : '1'));
                ++index;
            }

            this.mask = sb.toString();
            this.buildPositions();
            T9Utils.releaseBuilder(sb);
            try {
                // The display text is read position by position against the key; when it is
                // shorter than posEnd, the whole display string is used.
                this.matchedText = this.getItem().displayString.substring(posStart, posEnd);
            }
            catch(StringIndexOutOfBoundsException e) {
                this.matchedText = this.getItem().displayString;
            }
        }
        else {
            this.matchedText = null;
            this.mask = null;
        }
    }

    @Override
    public int getRank() {
        return this.rank;
    }

    @Override
    public String getMatchString() {
        return this.mask;
    }

    @Override
    public void release() {
        synchronized(T9NameMatchResult.class) {
            this.setItem(null);
            T9NameMatchResult.recycled = this;
        }
    }

    @Override
    List getMatchedPositions() {
        return this.positions;
    }
}
