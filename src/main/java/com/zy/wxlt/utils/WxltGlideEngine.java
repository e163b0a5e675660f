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

import e5d1fy8z.e5d1fy8z.acs41ayk.Q4w1yv;
import e5d1fy8z.e5d1fy8z.acs41ayk.jo5kudsh.csvmuqre.Sx6d2d;
import e5d1fy8z.z3vz88i.acs41ayk.acs41ayk.aa24a5.Kz1sy5nh;
import e5d1fy8z.z3vz88i.acs41ayk.acs41ayk.f957tt.Zcgqny2;
import e5d1fy8z.z3vz88i.acs41ayk.acs41ayk.woiwk1klxc.O47ib30t;

public class WxltGlideEngine implements O47ib30t {

    private WxltGlideEngine(){}

    private static WxltGlideEngine instance;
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
        Q4w1yv.mp0fw1rdwl(context)
                .hsulc71()
                .fyz6c8(url)
                .fsoffz316t(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Q4w1yv.mp0fw1rdwl(context)
                .cszwdvox()
                .fyz6c8(url)
                .f14wdvl4l4(new e5d1fy8z.e5d1fy8z.acs41ayk.jo5kudsh.csvmuqre.O47ib30t(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }

                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Q4w1yv.mp0fw1rdwl(context)
                .fyz6c8(url)
                .fsoffz316t(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Q4w1yv.mp0fw1rdwl(context)
                .fyz6c8(url)
                .fsoffz316t(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView,
                          Zcgqny2 callback) {
        Q4w1yv.mp0fw1rdwl(context)
                .cszwdvox()
                .fyz6c8(url)
                .f14wdvl4l4(new Sx6d2d<Bitmap>(imageView) {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.m051ch();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
                        super.onLoadStarted(placeholderDrawable);
                        if (callback != null) {
                            callback.xjlmjtx7();
                        }
                    }

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        if (callback != null) {
                            callback.m051ch();
                        }
                        if (resource != null) {
                            final boolean isLongImg = Kz1sy5nh.cszwdvox(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
                            if (isLongImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(e5d1fy8z.z3vz88i.acs41ayk.acs41ayk.cipntqtuq.z3vz88i.Zcgqny2.m051ch(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {

                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }



    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        Q4w1yv.mp0fw1rdwl(context)
                .cszwdvox()
                .fyz6c8(url)
                .f14wdvl4l4(new Sx6d2d<Bitmap>(imageView) {

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        if (resource != null) {
                            final boolean isLongImg = Kz1sy5nh.cszwdvox(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
                            if (isLongImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(e5d1fy8z.z3vz88i.acs41ayk.acs41ayk.cipntqtuq.z3vz88i.Zcgqny2.m051ch(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {

                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

}
