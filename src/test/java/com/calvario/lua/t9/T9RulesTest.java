/*
 * Tests the T9 pieces directly. T9Builder turns a name into an item holding its display string and
 * keys, and T9Matcher scores an item against typed digits. T9MatchResultList keeps and orders the
 * matches, and T9Cache stores results by query so that a longer query can start from a cached
 * prefix. The last test runs whole searches through Device, and every test starts the app first.
 */
package com.calvario.lua.t9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvario.lua.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class T9RulesTest {

    @Before
    public void start() throws Exception {
        Device.startApp(false);
    }

    /**
     * Builds the keys from the name with T9Builder, then sets the fields that the ordering reads:
     * display name, favorites id and choose time.
     */
    private static T9Item item(String name, long favoritesId, long chooseTime) {
        T9Item item = T9Builder.buildItem(Device.app(), new T9Item(), name, null);
        item.displayName = name;
        item.favoritesId = favoritesId;
        item.chooseTime = chooseTime;
        return item;
    }

    /**
     * Results come back untyped, so each one is cast to T9MatchResult to read its item's display
     * name.
     */
    private static List<String> names(List<?> results) {
        List<String> names = new ArrayList<>();
        for (Object result : results) {
            names.add(((T9MatchResult) result).getItem().displayName);
        }
        return names;
    }

    @Test
    public void keysMarkWordStartsAndKeepSeparators() {
        // Words in the key stay separated by spaces, as they are in the name.
        assertEquals("U646 W6484", item("john smith", 1, 0).t9Key);
        assertEquals("camel case starts a word", "V2S66253 W", item("McDonald's", 1, 0).t9Key);
        assertEquals("digits and dial characters", "W666 QPQ", item("Room 101", 1, 0).t9Key);
        assertEquals("CQ", item("#1", 1, 0).t9Key);
        T9Item mixed = item("张三 Li", 1, 0);
        // The Han part is spelled in capitalized pinyin, and the Latin word is kept as written.
        assertEquals("ZhangSan Li", mixed.displayString);
        assertEquals("Y4264W26 U4", mixed.t9Key);
    }

    @Test
    public void polyphonesGiveOneRowEachUpToTheCap() {
        T9Item single = item("单", 1, 0);
        assertEquals("Dan;Chan;Shan", single.displayString);
        assertEquals("S26;R426;W426", single.t9Key);
        // Each 单 has three readings, so eight of them would give 3^8 = 6561 rows. The count stops
        // at 730, and every row still capitalizes one syllable per character, eight in all.
        T9Item many = item("单单单单单单单单", 1, 0);
        String[] keys = many.t9Key.split(";");
        String[] names = many.displayString.split(";");
        assertEquals(730, keys.length);
        assertEquals(730, names.length);
        for (String name : names) {
            assertEquals(name, 8, name.chars().filter(Character::isUpperCase).count());
        }
    }

    @Test
    public void matcherRanksInitialsWholeWordsAndWordStarts() {
        T9Item john = item("John Smith", 1, 0);
        // Each case gives the typed digits, the expected rank and a mask over the ten characters
        // of "John Smith". 57 hits the J and the S, 5646 the whole first word, 56467 runs from
        // John through the space into the S, and 76484 covers the whole second word.
        String[][] cases = {{"57", "3", "1000010000"}, {"5646", "1", "1111000000"},
                {"56467", "3", "1111110000"}, {"76484", "1", "0000011111"}};
        for (String[] c : cases) {
            T9MatchResult result = T9Matcher.matchName(john, c[0]);
            assertEquals(c[0], Integer.parseInt(c[1]), result.getRank());
            assertEquals(c[0], c[2], result.getMatchString());
        }
        // 646 spells "ohn", which starts no word, so there is no match.
        assertNull("inside a word", T9Matcher.matchName(john, "646"));
        // 7426 spells shan, the third row of 单, and the mask covers all four of its letters.
        T9MatchResult reading = T9Matcher.matchName(item("单", 1, 0), "7426");
        assertEquals("a later row", 3, reading.getRank());
        assertEquals("1111", reading.getMatchString());
    }

    @Test
    public void orderPutsRankThenScoreThenChoicesThenNameThenId() {
        T9MatchResultList list = T9MatchResultList.obtain("2");
        list.add(T9Matcher.matchChar(item("Ann Lee", 7, 0), '2'), false);
        list.add(T9Matcher.matchChar(item("Ann Lee", 3, 0), '2'), false);
        list.add(T9Matcher.matchChar(item("Lee Ann", 4, 5), '2'), false);
        list.add(T9Matcher.matchChar(item("Bo Lim", 5, 1), '2'), false);
        list.add(T9Matcher.matchChar(item("Al", 6, 0), '2'), false);
        // The two Ann Lee items differ only in favorites id, and the one with 3 comes before the
        // one with 7. Lee Ann has the largest choose time yet comes last, so the earlier keys
        // outweigh choices.
        List<?> sorted = list.getResults(true);
        assertEquals(List.of("Al", "Bo Lim", "Ann Lee", "Ann Lee", "Lee Ann"), names(sorted));
        assertEquals(3, ((T9MatchResult) sorted.get(2)).getItem().favoritesId);
    }

    @Test
    public void sortedListAddsInPlaceDropsEqualsAndRemoves() {
        T9MatchResultList list = T9MatchResultList.obtain("2");
        T9Item bo = item("Bo Lim", 2, 0);
        list.add(T9Matcher.matchChar(bo, '2'), true);
        list.add(T9Matcher.matchChar(item("Ann Lee", 1, 0), '2'), true);
        // Adding the same item again with sorting on is dropped as equal, and Ann Lee, added
        // later, still sorts ahead of Bo Lim.
        list.add(T9Matcher.matchChar(bo, '2'), true);
        assertEquals(List.of("Ann Lee", "Bo Lim"), names(list.getResults(false)));
        list.add(T9Matcher.matchChar(bo, '2'), false);
        assertEquals("unsorted adds keep duplicates", 3, list.getResults(false).size());
        // Each remove takes out one of the two Bo Lim entries left by the earlier adds.
        list.remove(T9Matcher.matchChar(bo, '2'));
        list.remove(T9Matcher.matchChar(bo, '2'));
        assertEquals(List.of("Ann Lee"), names(list.getResults(false)));
    }

    @Test
    public void cacheFindsTheLongestCachedPrefix() {
        T9Cache cache = new T9Cache();
        T9MatchResultList results23 = T9MatchResultList.obtain("23");
        cache.put("23", results23);
        // The index is that of the cached key's last digit: "23" gives 1 for both "234" and "23".
        // "24" has no cached prefix, so it gives -1.
        assertEquals(1, cache.commonPrefixIndex("234"));
        assertEquals(1, cache.commonPrefixIndex("23"));
        assertEquals(-1, cache.commonPrefixIndex("24"));
        cache.put("234", T9MatchResultList.obtain("234"));
        assertEquals(2, cache.commonPrefixIndex("2345"));
        assertEquals(1, cache.commonPrefixIndex("235"));
        cache.put("25", T9MatchResultList.obtain("25"));
        // After "25" is cached, "234" no longer finds "23" or "234", while "256" finds "25".
        assertEquals("the old branch is dropped", -1, cache.commonPrefixIndex("234"));
        assertEquals(1, cache.commonPrefixIndex("256"));
    }

    @Test
    public void searchAnswersEmptyForTextItCannotMatch() {
        Device.addContact("Ann", "5550001");
        // An empty query, a non-digit character and a 256-digit query all give no rows.
        assertTrue(Device.names("").isEmpty());
        assertTrue(Device.names("2a").isEmpty());
        assertTrue(Device.names("2".repeat(256)).isEmpty());
    }
}
