package com.calvario.lua.io.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.calvario.lua.AppInfoCache;
import com.calvario.lua.GlobalConfig;
import com.calvario.lua.R;
import com.calvario.lua.utils.ImageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * Draws an installed app's icon, looked up by its name, over a gray placeholder sized to the
 * list image dimension.
 */
public class AppIconImage implements Image{
    int width;
    int height;
    String appName;

    public AppIconImage(String appName) {
        this.appName = appName;
        // getDimension returns float pixels and the cast truncates, so 47.9 becomes 47.
        width = height = (int)GlobalConfig.
                getAppContext().getResources().
                getDimension(R.dimen.list_image_width_and_height);
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void loadInto(final ImageView view) {
        Picasso.with(GlobalConfig.getAppContext())
                .load(R.drawable.shape_rect_solid_gray).
                resize(getWidth(), getHeight()).
                transform(new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap source) {
                        Bitmap bitmap;
                        bitmap = ImageUtils.copyBitmap(source);

                        // paint the app icon over the placeholder bitmap
                        Drawable appIcon = AppInfoCache.getAppIcon(appName);
                        if (appIcon == null) {
                            // The app is gone since the index was built: the gray placeholder stays.
                            bitmap.recycle();
                            return source;
                        }
                        // Draws on a mutable copy, as Picasso's bitmap is immutable, and recycles
                        // the bitmap Picasso passed in, as its contract asks for a new result.
                        Canvas canvas = new Canvas(bitmap);
                        appIcon.setBounds(0, 0, width, height);
                        appIcon.draw(canvas);
                        source.recycle();
                        source = bitmap;

                        return source;
                    }

                    @Override
                    public String key() {
                        // The cache key is the app name alone, so each app keeps one
                        // transformed result.
                        return appName;
                    }
                }).into(view);
    }

    public int getHeight() {
        return height;
    }
}
