/*
 * Reads and writes typed values in the app's default shared preferences, using the application
 * context from GlobalConfig. Each getter returns its default when the key is absent.
 */
package com.calvario.lua.utils;

import android.preference.PreferenceManager;

import com.calvario.lua.GlobalConfig;

public class PreferenceUtils {

    public static String getString(String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(GlobalConfig.getAppContext()).getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a get right after a put already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(GlobalConfig.getAppContext()).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(GlobalConfig.getAppContext()).getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(GlobalConfig.getAppContext()).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return PreferenceManager.getDefaultSharedPreferences(GlobalConfig.getAppContext()).getInt(key, def);
    }

    public static void putInt(String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(GlobalConfig.getAppContext()).edit().putInt(key, value).apply();
    }
}
