/*
 * Logging entry point; its log method does nothing with its tag or message.
 */
package com.calvario.lua.utils;

public class LogUtils {

    public static void log(String tag, String msg) {
    }
}
