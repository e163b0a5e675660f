/*
 * Stand-in for PictureSelector 2.x (not served by the registry): the source of an image shown by
 * SubsamplingScaleImageView; only the bitmap form the app uses.
 */
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

public final class ImageSource {
    final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource cachedBitmap(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("bitmap");
        return new ImageSource(bitmap);
    }
}
