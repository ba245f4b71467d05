/*
 * Turns launcher apps and phone contacts into T9Item records whose displayString and t9Key drive
 * keypad search. loadAll gathers both sources, and buildItem tokenizes each name with
 * HanziToPinyin. When the name has a Chinese character, its readings are laid out as a grid with
 * one row per combination of readings and one column per token. Columns are filled in pairs from
 * both ends toward the middle. Expansion stops once the row count or a shrinking budget grows too
 * large, and the remaining columns then get only the first reading. Each distinct row becomes one
 * ';'-separated entry in both displayString and t9Key.
 */
package com.calvario.lua.t9;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;

import com.calvario.lua.t9.util.HanziToPinyin;
import com.calvario.lua.t9.util.HanziToPinyin.Token;
import com.calvario.lua.t9.util.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据转换成t9item
 *
 *         Tools for converting provider items in to T9Item.
 */
public class T9Builder {
    /**
     * Default for the t9_indexing_key setting that buildItemWithOptions reads.
     */
    public static final int defaultIndexingKey = LanguageUtil.getLanguageVariant() == 2 ? 1 : 0;

    /**
     * Positions within PROJECTION; they must stay in step with its order.
     */
    private static int COL_CONTACT_ID = 0;
    private static int COL_DISPLAY_NAME =1;
    private static int COL_NUMBER = 2;

    /**
     * Phone rows are queried rather than contacts, so a contact with several numbers yields one
     * item per number.
     */
    private static final String[] PROJECTION =
            new String[] {
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
            };

    /**
     * 复制一行
     * @param polyphoneCount 多音字长度
     * @return 结果状态
     */
    private static int expandRows(ArrayList items , int polyphoneCount) {
        // Appends polyphoneCount - 1 cloned copies of the first oldSize rows, block after block,
        // so block k (rows k*oldSize to k*oldSize+oldSize-1) can take reading k. Example: 2 rows
        // and 3 readings give 6 rows. Rows are cloned because later steps edit them column by
        // column, and the copies must not share arrays. A count of 0 or 1 adds nothing and returns
        // 0.
        int oldSize = items.size();
        for(int i = 1; i<polyphoneCount ; i++){
            for(int j = 0 ; j < oldSize ; j++){
                items.add(((String[]) items.get(j)).clone());
                // Growth stops as soon as the list holds 730 rows, even in the middle of a block,
                // and 2 tells the caller the expansion was cut short; the rows already added are
                // kept.
                if(items.size() >= 730) {// 超过2个汉字时 ， 做优化，控制 条目数少于730
                    return 2;//数据量过多，中断
                }
            }
        }
        return 0;
    }


    /**
     * 应用token
     * @param itemArr List<String[]>
     * @param name Token
     * @param start 第一个字的索引
     * @return 0 ：成功并没有数据过多中断   2： 数据过多中断
     */
    private static int applyToken(ArrayList<String[]> itemArr, Token name, int start) {
        // Stays 0 unless expandRows cuts the expansion short; type-1 tokens never change it.
        int status = 0;
        switch (name.type) {
            // Type 1 carries one fixed text, which is written into this column of every row
            // without adding rows.
            case 1: {
                for (int line = 0; line < itemArr.size(); line++) {
                    String[] strings = itemArr.get(line);
                    strings[start] = name.pinyin;
                }
                break;
            }
            // Type 2 has several readings, so the rows are multiplied and block k receives reading
            // k, capitalized so that its first letter marks a word start.
            case 2: {
                int origLineCount = itemArr.size();
                int polyphoneCount = name.polyphones.length;
                status = expandRows(itemArr, polyphoneCount);//复制多个重复行
                for (int polyphoneIndex = 0; polyphoneIndex < polyphoneCount; polyphoneIndex++) {
                    String polyphone = name.polyphones[polyphoneIndex];
                    String pinyin;
                    if (polyphone.length() > 1) {
                        // Example: "ZHANG" becomes "Zhang", and a one-letter reading "a" becomes
                        // "A".
                        pinyin = Character.toUpperCase(polyphone.charAt(0)) + polyphone.substring(1).toLowerCase();
                    } else {
                        pinyin = String.valueOf(Character.toUpperCase(polyphone.charAt(0)));
                    }
                    int lineIndex = 0;
                    // Walks the rows of block polyphoneIndex and stops at the end of the block, or
                    // at the end of the list when expandRows stopped early; a reading whose block
                    // was never created is not written anywhere.
                    while (polyphoneIndex * origLineCount + lineIndex < itemArr.size()) {
                        // lineIndex is incremented here, so the row written below is lineIndex -
                        // 1.
                        if (lineIndex++ >= origLineCount)  break;
                        String[] aLine =itemArr.get(polyphoneIndex * origLineCount + lineIndex - 1);
                        aLine[start] = pinyin;

                    }
                }
                break;
            }
        }
        return status;
    }

    /**
     * Fills column offset and its mirror tokenCount - offset - 1. It returns 0 when both went
     * through, 2 when the mirror's expansion was cut short, and 3 when the first column was cut
     * short and the mirror was left empty. For the middle column of an odd count it writes that
     * one column and returns 0. Example: with 5 tokens, offset 1 fills columns 1 and 3, and offset
     * 2 is the middle.
     */
    private static int fillTokenAt(ArrayList<String[]> items, ArrayList<Token> tokens, int offset, boolean
            middleColumn) {
        int fillStatus = 0;
        int tokenCount = tokens.size();
        if (!middleColumn) {
            fillStatus = applyToken(items, tokens.get(offset), offset);
            // After the row cap is hit the mirror is not expanded; fillTokensAfter later writes
            // its first reading.
            if (0 == fillStatus)
                fillStatus =applyToken(items, tokens.get(tokenCount - offset -1 ), tokenCount - offset -1 );
            else
                fillStatus = 3;
        } else {
            applyToken(items, tokens.get(offset), offset);
        }
        return fillStatus;
    }

    /**
     * Builds with every reading first. If that runs out of memory, it builds again with only the
     * first reading of each character, which keeps the grid at one row. It gives null if both
     * attempts fail.
     */
    public static T9Item buildItem(Context context, T9Item item, String name, ArrayList<Token> tokens) {
        T9Item res = null;
        try {
            res = buildItemWithOptions(context, item, name, tokens, true);
        } catch (OutOfMemoryError outOfMemoryError) {
            T9Utils.logError("Unable to build name \"" + name + "\" due to OutOfMemoryError", outOfMemoryError);
            try {
                res = buildItemWithOptions(context, item, name, tokens, false);
            } catch (OutOfMemoryError error) {
                T9Utils.logError("Unable to build name \"" + name + "\" due to OutOfMemoryError " + "when " + "polyphones disabled", error);
            }
        }
        return res;
    }

    /**
     * 生成显示串和T9键；多音字展开为多行，以';'分隔
     */
    private static T9Item buildItemWithOptions(Context context, T9Item item, String name, ArrayList<Token> tokens, boolean isPolyphoneCompatible) {
        // Callers here pass null, so the name is tokenized afresh; tokens passed in are changed in
        // place, with readings trimmed and pinyin and polyphones overwritten.
        if (tokens == null) tokens = HanziToPinyin.getInstance(context).tokenize(name, false, true);
        // With one reading per character, expandRows never adds rows.
        if (!isPolyphoneCompatible) {
            for (Token token : tokens) {
                if (token.type == 2) {
                    if (token.polyphones != null) {
                        token.polyphones = new String[]{token.polyphones[0]};
                    }
                }
            }
        }
        // A value of 1 runs each reading through toZhuyin below; the default is defaultIndexingKey.
        boolean useZhuyin = Settings.System.getInt(T9Utils.context.getContentResolver(), "t9_indexing_key", defaultIndexingKey) == 1;
        // Only non-empty type-1 tokens and type-2 tokens are kept; tokens of other types do not
        // reach displayString or t9Key.
        ArrayList<Token> tokenList = new ArrayList<>();
        StringBuilder zhuyinBuilder = T9Utils.obtainBuilder();
        // 2：不含汉字，1：含汉字
        int matchType = 2;
        for (Token token : tokens) {
            switch (token.type) {
                case 1: {
                    // Example: "mike" becomes "Mike"; an empty source is dropped.
                    token.pinyin = normalizeName(token.source);
                    if (token.pinyin.length() != 0) tokenList.add(token);
                    break;
                }
                case 2: {
                    // A character with no reading list falls back to its single pinyin.
                    if (token.polyphones == null) {
                        // 转换到拼音
                        token.polyphones = new String[]{token.pinyin};
                    }
                    if (useZhuyin) {
                        for (int pinyinIndex = 0; pinyinIndex < token.polyphones.length; pinyinIndex++) {
                            String pinyin = token.polyphones[pinyinIndex];
                            pinyin = HanziToPinyin.toZhuyin(pinyin, zhuyinBuilder).toString();
                            token.polyphones[pinyinIndex] = pinyin;
                        }
                    }
                    tokenList.add(token);
                    // One Chinese character is enough to take the grid path below.
                    matchType = 1;
                }
            }
        }
        item.matchType = matchType;

        if (matchType == 1) {

            // Share of expansion left for the column pairs after the first three; each later pair
            // spends part of it.
            float budget = 0.39999998F;

            ArrayList<String[]> itemStrings = new ArrayList<>();
            // Each column matches a tokenList position, and cells stay null until fillTokenAt or
            // fillTokensAfter writes them.
            String[] firstLine = new String[tokenList.size()];
            itemStrings.add(firstLine);


            /**
             * 数据内部排列,生成各种排列组合
             */
            int maxIdx = (tokenList.size() + 1) / 2;
            for (int wordIdx = 0; wordIdx < maxIdx; wordIdx++) {
                int fillStatus;
                // The outer three pairs are always expanded, limited only by the 730-row cap.
                if (wordIdx < 3) {
                    fillStatus = fillTokenAt(itemStrings, tokenList, wordIdx, tokenList.size() - wordIdx - 1 == wordIdx);
                } else {
                    // 剩余配额过小且行数已足够时，停止展开
                    float spend;
                    // Spends 60% of what is left while another full pair lies further in,
                    // otherwise all of it. Trace for a long name: steps 3, 4, 5 and 6 spend about
                    // 0.24, 0.096, 0.038 and 0.015, so step 6 drops under 0.02 and stops if 365
                    // rows exist by then.
                    if (tokenList.size() - wordIdx - 2 > wordIdx + 1) {
                        spend = 0.6F * budget;
                    } else {
                        spend = budget;
                    }

                    // Stepping wordIdx back makes fillTokensAfter start at this still-empty
                    // column, so this column and everything up to its mirror get the first
                    // reading.
                    if (spend < 0.02F && itemStrings.size() >= 365) {
                        fillStatus = 2;
                        wordIdx--;
                    } else {
                        fillStatus = fillTokenAt(itemStrings, tokenList, wordIdx, tokenList.size() - wordIdx - 1 == wordIdx);
                    }
                    budget -= spend;
                }
                // A cut-short expansion ends the pairing, and every column not yet written gets
                // the same first reading in all rows; status 3 also covers the mirror that was
                // left empty.
                if (fillStatus != 0) {
                    fillTokensAfter(itemStrings, tokenList, wordIdx, fillStatus == 3);
                    break;
                }
            }
            // A single row means no character was expanded, so there is no ';'.
            if (itemStrings.size() == 1) {
                // just one line
                item.displayString = joinNames(itemStrings.get(0));
                item.t9Key = toT9KeyArray(itemStrings.get(0));
            } else {
                StringBuilder nameBuilder = T9Utils.obtainBuilder();
                StringBuilder t9KeyBuilder = T9Utils.obtainBuilder();
                for (int alternateLine = 0; alternateLine < itemStrings.size(); alternateLine++) {
                    String aName = joinNames(itemStrings.get(alternateLine));
                    String t9Key = toT9KeyArray(itemStrings.get(alternateLine));
                    // A row whose key is already present is skipped, so readings that map to the
                    // same keys appear once. Wrapping in ';' matches whole entries only: ";45;" is
                    // not found in ";23;456;".
                    if ((";" + t9KeyBuilder + ";").indexOf(";" + t9Key + ";") < 0) {
                        if (t9KeyBuilder.length() != 0) {
                            t9KeyBuilder.append(';');
                            // Both builders get a separator together, so the n-th name stays
                            // paired with the n-th key.
                            nameBuilder.append(';');
                        }
                        t9KeyBuilder.append(t9Key);
                        nameBuilder.append(aName);
                    }
                }
                item.displayString = nameBuilder.toString();
                item.t9Key = t9KeyBuilder.toString();
                T9Utils.releaseBuilder(nameBuilder);
                T9Utils.releaseBuilder(t9KeyBuilder);
            }

        } else {
            // Without Chinese characters the raw name is used unchanged, so its own capitals and
            // spacing decide the word starts in toT9Key.
            String displayName = name;
            item.displayString = displayName;
            item.t9Key = toT9Key(displayName);
        }

        return item;
    }

    private static T9Item buildItemFromName(Context context, T9Item item, ArrayList<Token> tokens) {
        // An empty or null displayName yields null instead of a built item.
        if (!TextUtils.isEmpty(item.displayName)) {
            return buildItem(context, item, item.displayName, tokens);
        }
        return null;
    }

    /**
     * 转换为T9按键串，无对应按键的字符为空格
     * @param text
     * @return
     */
    private static String toT9Key(String text) {
        // Emits one character per input character, so key positions line up with the display
        // string. ';' is kept as a line separator, and characters without a key become spaces.
        // toWordStart is applied at word starts (an uppercase letter, the first character, or a
        // letter after a non-letter), at a digit after a non-digit, and to every dial character.
        String t9Key = null;
        StringBuilder key = T9Utils.obtainBuilder();
        char prev = ' ';
        for (int j = 0; j < text.length(); j++) {
            char ch = text.charAt(j);
            if (ch == ';') {
                key.append(';');
            } else {
                char number = T9Utils.toKey(ch);
                if (number == '\0') {
                    number = ' ';
                } else if (Character.isUpperCase(ch) || j == 0 || (Character.isLetter(ch) && !Character.isLetter(prev))) {
                    number = T9Utils.toWordStart(number);
                } else if (Character.isDigit(ch) && !Character.isDigit(prev)) {
                    number = T9Utils.toWordStart(number);
                } else if (T9Utils.isDialChar(ch)) {
                    number = T9Utils.toWordStart(number);
                }
                key.append(number);
                // prev is not updated at ';', so the character after a separator is compared with
                // the one before it.
                prev = ch;
            }
        }
        t9Key = key.toString();
        T9Utils.releaseBuilder(key);
        return t9Key;
    }

    /**
     * toT9Key keeps lengths, so the joined key lines up character by character with joinNames of
     * the same row.
     */
    private static String toT9KeyArray(String[] textList) {
        StringBuilder t9Key = T9Utils.obtainBuilder();
        for (String text : textList) {
            t9Key.append((String) toT9Key(text));
        }
        String t9KeyStr = t9Key.toString();
        T9Utils.releaseBuilder(t9Key);
        return t9KeyStr;
    }

    /**
     * A null cursor gives an empty list. favoritesId stays 0 here, and T9Depot.insertRow later
     * sets it to the row id.
     */
    public static ArrayList<T9Item> loadContacts(Context context) {
        ArrayList<T9Item> result = new ArrayList<>();
        final Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null,
                null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each value is read by its COL_ position in PROJECTION.
                Long contactId = cursor.getLong(COL_CONTACT_ID);
                String displayName = cursor.getString(COL_DISPLAY_NAME);
                String phoneNumb = cursor.getString(COL_NUMBER);
                T9Item item = new T9Item();
                item.contactId = contactId;
                item.itemType = T9Item.TYPE_CONTACT;
                item.displayName = displayName;
                item.phoneNumber = phoneNumb;
                result.add(buildItemFromName(context, item, null));
            }
            cursor.close();
        }
        // buildItemFromName gives null for a row it cannot build: no name, or out of memory twice.
        result.removeAll(Collections.singleton(null));
        return result;
    }

    /**
     * Only launcher activities with a non-empty label are included. Their favoritesId counts 1, 2,
     * 3 and so on over those, and T9Depot.insertRow replaces it with the row id on rebuild.
     */
    public static ArrayList<T9Item> loadApps(Context context, long maxSize) {
        ArrayList<T9Item> result = new ArrayList<>();
        PackageManager mPackageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> mAllApps = mPackageManager.queryIntentActivities(mainIntent, 0);
        long appId = 0;
        for (ResolveInfo info : mAllApps) {
            T9Item item = new T9Item();
            if (TextUtils.isEmpty(info.activityInfo.loadLabel(mPackageManager))) continue;
            appId++;
            item.favoritesId = appId;
            item.displayName = info.activityInfo.loadLabel(mPackageManager).toString();
            item.itemType = T9Item.TYPE_APP;
            result.add(buildItemFromName(context, item, null));
        }
        // null where the build ran out of memory twice
        result.removeAll(Collections.singleton(null));
        return result;
    }

    /**
     * Writes the same text into every row for columns startIndex+1 up to fillTo - 1, using the
     * first reading for type-2 tokens, so no rows are added. Example: with 7 tokens and startIndex
     * 2, false fills column 3, and true fills columns 3 and 4.
     */
    private static void fillTokensAfter(ArrayList<String[]> itemStrings, ArrayList<Token>
            nameTokens, int startIndex, Boolean mirrorEmpty) {
        // mirrorEmpty extends the range to the mirror of startIndex, which is still empty.
        int fillTo = mirrorEmpty ? nameTokens.size() - startIndex : nameTokens.size() - startIndex - 1;

        for (int j = startIndex + 1; j < fillTo; j++) {
            Token fillToken = nameTokens.get(j);
            switch (fillToken.type) {
                case 1: {
                    for (int k = 0; k < itemStrings.size(); k++) {
                        itemStrings.get(k)[j] = fillToken.pinyin;
                    }
                    break;
                }
                case 2: {
                    String polyphone = nameTokens.get(j).polyphones[0];
                    String pinyinToken;
                    if (polyphone.length() > 1) {
                        // Capitalized the same way as in applyToken, so readings look alike
                        // whether or not they were expanded.
                        pinyinToken = Character.toUpperCase(polyphone.charAt(0)) + polyphone.substring(1).toLowerCase();
                    } else {
                        pinyinToken = String.valueOf(Character.toUpperCase(polyphone.charAt(0)));
                    }
                    for (int k = 0; k < itemStrings.size(); k++) {
                        itemStrings.get(k)[j] = pinyinToken;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Upper-cases each letter that starts a word, keeps digits and dial characters, and turns any
     * other character into a space. Digits and dial characters count as separators, so "ann lee"
     * gives "Ann Lee" and "a1b" gives "A1B".
     */
    private static String normalizeName(String candidate) {
        StringBuilder builder = T9Utils.obtainBuilder();
        // Any earlier content of the pooled builder is dropped first.
        builder.setLength(0);
        boolean lastCharWasSeparator = true;
        for (int j = 0; j < candidate.length(); j++) {
            char ch = candidate.charAt(j);
            if (Character.isLetter(ch)) {
                if (lastCharWasSeparator) ch = Character.toUpperCase(ch);
                builder.append(ch);
                lastCharWasSeparator = false;
                continue;
            }
            if (Character.isDigit(ch)) {
                builder.append(ch);
                lastCharWasSeparator = true;
                continue;
            }
            if (T9Utils.isDialChar(ch)) {
                builder.append(ch);
                lastCharWasSeparator = true;
                continue;
            }
            builder.append(' ');
            lastCharWasSeparator = true;
        }

        String ret = builder.toString();
        T9Utils.releaseBuilder(builder);
        return ret;
    }

    /**
     * Joins with no separator; the capitalized readings are what mark word boundaries for toT9Key
     * and T9Item.getUpperIndexes.
     */
    private static String joinNames(String[] strArr) {
        StringBuilder nameBuilder = T9Utils.obtainBuilder();
        int j = 0;
        while (j < strArr.length) {
            String st = strArr[j];
            nameBuilder.append(st);
            j++;
        }
        String joined = nameBuilder.toString();
        T9Utils.releaseBuilder(nameBuilder);
        return joined;
    }

    /**
     * Apps come first and contacts after them, added to the list that loadApps returned.
     */
    public static ArrayList<T9Item> loadAll(Context context) {
        ArrayList<T9Item> apps = loadApps(context, 0);
        ArrayList<T9Item> contacts = loadContacts(context);
        apps.addAll(contacts);
        return apps;
    }
}
