/*
 * Builds a contact's list image: Picasso loads a background resource at the list image size, and a
 * transformation draws the name's first character in white, centered, on a copy of it. An empty or
 * null name loads nothing, leaving the view as it was.
 */
package com.calvario.lua.io.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.R;
import com.calvario.lua.utils.ImageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class ContactImage implements Image{

    /**
     * Square size in whole pixels, taken from the same dimension for both sides.
     */
    private int width;
    private int height;
    String name;

    public ContactImage(String name) {
        this.height = this.width = GlobalConfig.getAppContext().getResources().
                getDimensionPixelSize(R.dimen.list_image_width_and_height);
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void loadInto(final ImageView view) {
        if (TextUtils.isEmpty(name)) return;
        Picasso.with(GlobalConfig.getAppContext()).
                load(R.mipmap.p).
                resize(getWidth(), getHeight()).
                transform(new Transformation() {
                    @Override
                    public Bitmap transform(final Bitmap source) {
                        // draw the first letter of the name centered on a copy of the background
                        Bitmap bitmap;
                        bitmap = ImageUtils.copyBitmap(source);
                        Canvas canvas = new Canvas(bitmap);
                        Paint textPaint = new Paint();
                        textPaint.setColor(Color.WHITE);
                        textPaint.setTextSize(GlobalConfig.getAppContext().getResources().
                                getDimensionPixelSize(R.dimen.text_size_digital_numb));
                        textPaint.setTextAlign(Paint.Align.CENTER);
                        textPaint.setAntiAlias(true);
                        // Baseline y is half the height minus the midpoint of ascent and descent;
                        // with height 100, ascent -30 and descent 8 it is 50 - (-22)/2 = 61, which
                        // centers the glyph vertically.
                        canvas.drawText(name.substring(0, 1), 0, 1, bitmap.getWidth()/2,
                                (bitmap.getHeight()/2 - (textPaint.descent()+textPaint.ascent())/2), textPaint);
                        // Picasso expects the input bitmap recycled when a new bitmap is returned.
                        source.recycle();

                        return bitmap;
                    }

                    @Override
                    public String key() {
                        // Keyed by the first character only, so names sharing an initial share one
                        // cached result; the early return keeps the name non-empty here.
                        return name.substring(0 ,1);
                    }
                }).into(view);
    }

    public int getHeight() {
        return height;
    }
}
