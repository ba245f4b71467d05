/*
 * Makes a mutable ARGB_8888 copy of a bitmap and returns null when given null.
 */
package com.calvario.lua.utils;

import android.graphics.Bitmap;

public class ImageUtils {
    public static Bitmap copyBitmap(Bitmap src) {
        return src == null ? null : src.copy(Bitmap.Config.ARGB_8888, true);
    }
}
