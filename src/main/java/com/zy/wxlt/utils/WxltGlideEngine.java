/*
 * Singleton image engine for the picture-selector library that delegates every load to Glide. Each
 * method starts a Glide request tied to the given context and delivers the result into the
 * supplied view. Folder thumbnails are wrapped in rounded drawables. The two long-image variants
 * decode to a Bitmap and show either the plain ImageView or a SubsamplingScaleImageView, depending
 * on the bitmap's dimensions. The variant that takes a callback also reports when loading starts
 * and when it ends or fails.
 */
package com.zy.wxlt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;

public class WxltGlideEngine implements ImageEngine {

    /**
     * Private, so createGlideEngine is the only way to obtain an instance.
     */
    private WxltGlideEngine(){}

    private static WxltGlideEngine instance;
    /**
     * The first null check avoids taking the lock once the instance exists; the second, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static WxltGlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (WxltGlideEngine.class) {
                if (null == instance) {
                    instance = new WxltGlideEngine();
                }
            }
        }
        return instance;
    }


    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Forces GIF decoding so animated images keep playing in the view.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // RoundedBitmapDrawable takes the radius in pixels, so the visible
                        // rounding varies with screen density.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }

                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid and plain loads use Glide's default decoding and target with no extra handling.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Lets the base target apply the error drawable, then hides the loading
                        // indicator so it is not left showing after a failure.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
                        super.onLoadStarted(placeholderDrawable);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // Hides the loading indicator before checking the bitmap, so it is cleared
                        // even when the resource is null.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // Exactly one of the two views ends up visible: the zoomable view for
                            // long images, the plain ImageView for the rest.
                            final boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
                            if (isLongImg) {
                                // Enables quick-scale and zoom gestures on the long-image view
                                // before the bitmap is set.
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // cachedBitmap marks the bitmap as not owned by the view, so
                                // Glide's bitmap is not recycled by it. The initial state has a
                                // scale, centre point and orientation of zero.
                                longImageView.setImage(ImageSource.cachedBitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {

                                // Ordinary images go straight into the ImageView, bypassing the
                                // zoomable view.
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }



    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same view selection as the callback variant, but with no loading notifications. A null
        // bitmap leaves both views' visibility unchanged.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        if (resource != null) {
                            final boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
                            if (isLongImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.cachedBitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {

                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

}
