/*
 * Reads the default locale's language and country once, when the class loads, and derives two
 * values from them: a tag such as "zh-rTW" and a numeric variant.
 */
package com.calvario.lua.t9.util;

import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtil {
        /**
         * Both fields are fixed when the class loads, so later changes to the default locale are
         * not seen.
         */
        public static final String language = Locale.getDefault().getLanguage();
        public static final String country = Locale.getDefault().getCountry();

        public static String localeTag;
        static{
            if(language != null && language.length() > 0){
                if(country != null && country.length() > 0){
                    // For example, "zh" with "TW" gives "zh-rTW". "zh" with an empty country gives
                    // just "zh".
                    localeTag = language + "-r" + country;
                }else{
                    localeTag = language;
                }
            }else{
                localeTag = null;
            }
        }

        // 0: default / zh-CN, 1: English, 2: zh-TW
        public static int getLanguageVariant(){
            int variant = 0;

            if(language.equals("en")){
                variant = 1;
            }
            // Chinese with any other country, or with no country, keeps the default 0. For
            // example, zh/HK gives 0.
            if(language.equals("zh") && !TextUtils.isEmpty(country)){
                if(country.equals("TW")){
                    variant = 2;
                }
                if(country.equals("CN")){
                    variant = 0;
                }
            }
            return variant;
        }
    }
