/*
 * Stand-in for PictureSelector 2.x (not served by the registry): the scale, centre and orientation with which
 * SubsamplingScaleImageView first shows an image.
 */
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public final class ImageViewState {
    final float scale;
    final PointF center;
    final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
