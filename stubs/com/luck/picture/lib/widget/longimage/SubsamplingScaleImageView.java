/*
 * Stand-in for PictureSelector 2.x's long-image view (not served by the registry; a full tiling viewer is not
 * rebuilt): a plain ImageView that shows the whole bitmap, fitted to its width, scaled and rotated by the given
 * state. It keeps the zoom settings the app makes.
 */
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SubsamplingScaleImageView extends AppCompatImageView {
    private boolean quickScaleEnabled = true;
    private boolean zoomEnabled = true;
    private int doubleTapZoomDuration = 500;
    private int minimumScaleType = 1;
    private int doubleTapZoomDpi = 160;
    private ImageViewState state;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setImage(ImageSource source, ImageViewState state) {
        this.state = state;
        setImageBitmap(source.bitmap);
        applyState();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyState();
    }

    private void applyState() {
        if (getDrawable() == null || getWidth() == 0) return;
        float fit = (float) getWidth() / getDrawable().getIntrinsicWidth();
        Matrix matrix = new Matrix();
        // state.center is never read and no translation is set, whereas the library view centres
        // the image on that point.
        float scale = state != null && state.scale > 0 ? state.scale : fit;
        matrix.setScale(scale, scale);
        if (state != null && state.orientation != 0) {
            matrix.postRotate(state.orientation, getWidth() / 2f, getHeight() / 2f);
        }
        setImageMatrix(matrix);
    }

    /**
     * These settings are stored but never read, so this view has no gesture zoom, unlike the
     * library view.
     */
    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = durationMs;
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = dpi;
    }
}
