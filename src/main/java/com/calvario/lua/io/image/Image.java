/*
 * Contract for images that load themselves into a given ImageView.
 */
package com.calvario.lua.io.image;

import android.widget.ImageView;

public interface Image {
    void loadInto(ImageView view);
}
