package com.calvario.lua.t9.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Splits a name into tokens: runs of other characters, and Han characters with their pinyin.
 */
public class HanziToPinyin {
    private static final String[] INITIALS = {"zh", "ch", "sh", "b", "p", "m", "f", "d", "t", "n", "l",
            "g", "k", "h", "j", "q", "x", "r", "z", "c", "s"};
    private static final String INITIAL_ZHUYIN = "ㄓㄔㄕㄅㄆㄇㄈㄉㄊㄋㄌㄍㄎㄏㄐㄑㄒㄖㄗㄘㄙ";
    private static final String[] RHYMES = {"a", "o", "e", "ai", "ei", "ao", "ou", "an", "en", "n",
            "ang", "eng", "ng", "er"};
    private static final String RHYME_ZHUYIN = "ㄚㄛㄜㄞㄟㄠㄡㄢㄣㄣㄤㄥㄥㄦ";

    private static HanziToPinyin instance;
    private final HanziToPinyinHelper helper;

    public static class Token {
        /** A run of characters that are not Han. */
        public static final int LATIN = 1;
        /** One Han character with a reading. */
        public static final int PINYIN = 2;

        public int type;
        public String source;
        public String pinyin;
        public String[] polyphones;

        Token(int type, String source) {
            this.type = type;
            this.source = source;
        }
    }

    private HanziToPinyin(Context context) {
        helper = HanziToPinyinHelper.getInstance(context);
    }

    public static synchronized HanziToPinyin getInstance(Context context) {
        if (instance == null) {
            instance = new HanziToPinyin(context);
        }
        return instance;
    }

    /**
     * @param splitWords split runs of other characters at spaces, one token a word
     * @param withPolyphones give Han tokens every reading in polyphones, else null
     */
    public ArrayList<Token> tokenize(String name, boolean splitWords, boolean withPolyphones) {
        ArrayList<Token> tokens = new ArrayList<>();
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (ch < 0x4E00 || Character.UnicodeScript.of(ch) != Character.UnicodeScript.HAN) {
                if (splitWords && ch == ' ') {
                    addRun(tokens, run);
                } else {
                    run.append(ch);
                }
                continue;
            }
            addRun(tokens, run);
            String[] readings = helper.getPinyinArray(ch);
            if (readings != null && readings[0].length() > 0) {
                Token token = new Token(Token.PINYIN, String.valueOf(ch));
                token.pinyin = readings[0];
                token.polyphones = withPolyphones ? readings : null;
                tokens.add(token);
            }
        }
        addRun(tokens, run);
        return tokens;
    }

    private static void addRun(ArrayList<Token> tokens, StringBuilder run) {
        if (run.length() > 0) {
            tokens.add(new Token(Token.LATIN, run.toString()));
            run.setLength(0);
        }
    }

    /**
     * Writes the Zhuyin (bopomofo) spelling of a toneless pinyin reading into builder, replacing
     * what it held.
     */
    public static StringBuilder toZhuyin(String reading, StringBuilder builder) {
        builder.setLength(0);
        String rest = reading.toLowerCase();
        // y and w only spell a syllable that starts with i, u or v (u-umlaut)
        if (rest.startsWith("yu")) {
            rest = "v" + rest.substring(2);
        } else if (rest.startsWith("yi") || rest.startsWith("wu")) {
            rest = rest.substring(1);
        } else if (rest.startsWith("y")) {
            rest = "i" + rest.substring(1);
        } else if (rest.startsWith("w")) {
            rest = "u" + rest.substring(1);
        }
        String initial = "";
        for (int i = 0; i < INITIALS.length && initial.isEmpty(); i++) {
            if (rest.startsWith(INITIALS[i])) {
                initial = INITIALS[i];
                builder.append(INITIAL_ZHUYIN.charAt(i));
            }
        }
        rest = rest.substring(initial.length());
        if (initial.matches("[jqx]") && rest.startsWith("u") || initial.matches("[ln]") && rest.equals("ue")) {
            rest = "v" + rest.substring(1);
        }
        if (initial.matches("[zcs]h?|r") && rest.equals("i")) {
            return builder;
        }
        // the short spellings of iou, uei, uen, ueng and veng
        if (rest.equals("iu")) {
            rest = "iou";
        } else if (rest.equals("ui") || rest.equals("un")) {
            rest = "ue" + rest.substring(1);
        } else if (rest.endsWith("ong")) {
            rest = (rest.startsWith("i") ? "v" : "u") + "eng";
        }
        if (!rest.isEmpty() && "iuv".indexOf(rest.charAt(0)) >= 0) {
            builder.append("ㄧㄨㄩ".charAt("iuv".indexOf(rest.charAt(0))));
            if (rest.equals("ie") || rest.equals("ve")) {
                return builder.append('ㄝ');
            }
            rest = rest.substring(1);
        }
        int rhyme = Arrays.asList(RHYMES).indexOf(rest);
        if (rhyme >= 0) {
            builder.append(RHYME_ZHUYIN.charAt(rhyme));
        }
        return builder;
    }
}
