/*
 * Decides whether a dialed query matches an item's t9Key, whose segments are separated by ';'.
 * matchName tries each segment; matchSegment finds candidate word starts for the first query char;
 * matchRecursive walks word by word, letting query chars continue the current word or begin the
 * next one, and records matched key positions in a pooled BitSet that feeds a pooled
 * T9NameMatchResult.
 */
package com.calvario.lua.t9;

import java.util.BitSet;

public class T9Matcher {
    public T9Matcher() {
        super();
    }

    /**
     * Extends a match where query[queryOffset] sits at bestPosition, a word start in the key. Word
     * starts hold the dial char shifted by toWordStart (+32, so '5' is 'U'), the rest of a word
     * plain dial chars. Returns the number of words used, 0 for none; bits in bestMask, relative
     * to segmentBegin, are set only on success.
     */
    private static int matchRecursive(String key, int segmentBegin, int segmentEnd, int bestPosition, String query, int queryOffset, BitSet bestMask) {
        // Finds where the word starting at bestPosition ends: at the next word start or at
        // segmentEnd.
        int nextWord = bestPosition + 1;
        while(true) {
            if(nextWord >= segmentEnd) {
                break;
            }

            if(T9Utils.isWordStart(key.charAt(nextWord))) {
                break;
            }

            ++nextWord;
        }

        int rank;
        // In the last word of the segment, the rest of the query must continue this word char for
        // char, setting one bit per query char.
        if(nextWord == segmentEnd) {
            if(key.regionMatches(bestPosition + 1, query, queryOffset + 1, query.length() - queryOffset - 1)) {
                bestMask.set(bestPosition - segmentBegin, bestPosition - segmentBegin + query.length() - queryOffset);
                rank = 1;
            }
            else {
                rank = 0;
            }
        }
        else {
            // Initials first: one query char goes to this word and the next one to the next word's
            // start; for example, query "53" against key "U66S2" marks bits 0 and 3 and returns 2.
            if(T9Utils.toWordStart(query.charAt(queryOffset + 1)) == key.charAt(nextWord)) {
                if(query.length() == queryOffset + 2) {
                    bestMask.set(bestPosition - segmentBegin);
                    bestMask.set(nextWord - segmentBegin);
                    return 2;
                }

                int subRank = T9Matcher.matchRecursive(key, segmentBegin, segmentEnd, nextWord, query, queryOffset + 1, bestMask);
                if(subRank > 0) {
                    bestMask.set(bestPosition - segmentBegin);
                    return subRank + 1;
                }
            }

            // Otherwise the query has to cover this word as a run of chars, and trailing spaces
            // (char 32) are not counted in the word length.
            rank = 0;
            int wordLength = nextWord - bestPosition;
            int lastIndex = nextWord - 1;
            while(key.charAt(lastIndex) == 32) {
                --lastIndex;
                --wordLength;
            }

            // The query ends inside this word, so it matches as a prefix of the word, using one
            // word.
            if(query.length() - queryOffset <= wordLength) {
                if(key.regionMatches(bestPosition + 1, query, queryOffset + 1, query.length() - queryOffset - 1)) {
                    bestMask.set(bestPosition - segmentBegin, bestPosition - segmentBegin + query.length() - queryOffset);
                    rank = 1;
                }
            }
            else if(T9Utils.toWordStart(query.charAt(queryOffset + wordLength)) == key.charAt(nextWord) && (key.regionMatches(bestPosition + 1, query, queryOffset + 1, wordLength - 1))) {
                // Reached when the whole word matched and the following query char is the next
                // word's start; query "5663" on key "U66S2" has wordLength 3 and ends here with
                // bits 0 through 3 and rank 2.
                if(queryOffset + wordLength + 1 == query.length()) {
                    bestMask.set(bestPosition - segmentBegin, nextWord - segmentBegin + 1);
                    rank = 2;
                }
                else {
                    // For a longer query, the rest is matched from the next word's start, and this
                    // whole word's bits are added only on success.
                    rank = T9Matcher.matchRecursive(key, segmentBegin, segmentEnd, nextWord, query, queryOffset + wordLength, bestMask);
                    if(rank > 0) {
                        bestMask.set(bestPosition - segmentBegin, nextWord - segmentBegin);
                        ++rank;
                    }
                    else {
                        rank = 0;
                    }
                }
            }
        }

        return rank;
    }

    /**
     * Returns the result of the leftmost word start from which matchRecursive succeeds, not the
     * best one; returns 0 when the segment is shorter than the query or no start works.
     */
    private static int matchSegment(String key, int segmentBegin, int segmentEnd, String query, BitSet bestMask) {
        int rank = 0;
        if(segmentEnd - segmentBegin >= query.length()) {
            char first = T9Utils.toWordStart(query.charAt(0));
            // Starts at or past lastStart leave fewer key chars than query chars; a 10-char
            // segment at 0 with a 4-char query gives lastStart 7.
            int lastStart = segmentEnd - query.length() + 1;
            int found;
            for(int from = segmentBegin; from < lastStart; from = found + 1) {
                found = key.indexOf(first, from);
                if(found < 0 || found >= lastStart) {
                    return rank;
                }

                int matched = T9Matcher.matchRecursive(key, segmentBegin, segmentEnd, found, query, 0, bestMask);
                if(matched > 0) {
                    return matched;
                }
            }
        }

        return rank;
    }

    /**
     * Single-char query: the first word start in t9Key with that key is marked relative to its own
     * segment and reported as one word; returns null when no word starts with it.
     */
    public static T9MatchResult matchChar(T9Item item, char query) {
        T9NameMatchResult result;
        query = T9Utils.toWordStart(query);
        int matchIndex = item.t9Key.indexOf(query);
        if(matchIndex < 0) {
            result = null;
        }
        else {
            // segments of the key are separated by ';'
            int segmentBegin = matchIndex;
            while(segmentBegin > 0) {
                if(item.t9Key.charAt(segmentBegin - 1) == 59) {
                    break;
                }

                --segmentBegin;
            }

            int segmentEnd = item.t9Key.indexOf(59, matchIndex + 1);
            if(segmentEnd < 0) {
                segmentEnd = item.t9Key.length();
            }

            BitSet mask = T9Utils.obtainBitSet();
            mask.set(matchIndex - segmentBegin);
            result = T9NameMatchResult.obtain(item);
            result.setMatch(1, segmentBegin, segmentEnd, mask);
            // The mask can return to the pool at once because setMatch copies it into a string.
            T9Utils.releaseBitSet(mask);
        }

        return result;
    }

    /**
     * Keeps the highest-ranked segment match, with earlier segments winning ties, and stops early
     * only when the first match already has rank 3; returns null when no segment matches.
     */
    public static T9MatchResult matchName(T9Item item, String query) {
        T9NameMatchResult spare = null;
        BitSet mask = T9Utils.obtainBitSet();
        T9NameMatchResult best = null;
        int segmentEnd;
        for(int segmentBegin = 0; segmentBegin < item.t9Key.length(); segmentBegin = segmentEnd + 1) {
            segmentEnd = item.t9Key.indexOf(59, segmentBegin);
            if(segmentEnd < 0) {
                segmentEnd = item.t9Key.length();
            }

            // Each segment starts from an empty mask, so a matched segment's bits never carry into
            // the next one.
            mask.clear();
            int rank = T9Matcher.matchSegment(item.t9Key, segmentBegin, segmentEnd, query, mask);
            if(rank > 0) {
                if(best == null) {
                    best = T9NameMatchResult.obtain(item);
                    best.setMatch(rank, segmentBegin, segmentEnd, mask);
                    if(best.getRank() == 3) {
                        break;
                    }
                }
                else {
                    // At most two pooled results are taken per call: best, and one spare reused
                    // for every later segment.
                    if(spare == null) {
                        spare = T9NameMatchResult.obtain(item);
                    }
                    else {
                        spare.setItem(item);
                    }

                    spare.setMatch(rank, segmentBegin, segmentEnd, mask);
                    // keep the higher ranked result, reuse the other one
                    if(best.getRank() < spare.getRank()) {
                        T9NameMatchResult previous = best;
                        best = spare;
                        spare = previous;
                    }
                }
            }
        }

        T9Utils.releaseBitSet(mask);
        if(spare != null) {
            spare.release();
        }

        return best;
    }
}
