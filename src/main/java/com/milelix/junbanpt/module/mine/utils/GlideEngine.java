/*
 * Connects PictureSelector's image loading calls to Glide, and every call is handed out through
 * the one engine returned by createGlideEngine. Each method starts a Glide request tied to the
 * given context and puts the result into the given view. Grid cells and album covers load at small
 * fixed sizes with the picker's placeholder. The preview decodes the picture to a Bitmap first, so
 * its size can pick which of the two views shows it, and it reports loading start and end to the
 * picker's callback.
 */
package com.milelix.junbanpt.module.mine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading, done with Glide: the picker's grid, album covers and the
 * preview, where very tall pictures go to the zoomable long-image view.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created on the first createGlideEngine call and shared by every caller afterwards.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // making another engine once the first thread has made one.
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // No size is given, so Glide sizes the picture to the ImageView.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of one picture: a long picture (far taller than wide) is shown in longImageView,
     * scaled to the width and scrollable; any other in imageView.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loading as a Bitmap gives the width and height needed for the long-picture test. The
        // custom target takes over from Glide's own view handling, so the target must set the
        // picture itself.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Without a longImageView this is false, so a tall picture still goes to
                // imageView, and the longImageView calls below never run on null.
                boolean isLong = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                // Only one of the two views stays visible, so a preview page reused for another
                // picture does not show both.
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // Center crop fills the view's width with a tall picture, so it is read by
                    // scrolling down.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the loading indicator goes away, but neither view is given a picture.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // Left empty, so the views are not reset when Glide clears the request.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Cover of an album in the album list.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The 180x180 size times the 0.5 multiplier decodes the cover at about 90x90,
        // centre-cropped.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * One cell of the picker's grid.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Each cell is decoded at 200x200 and centre-cropped, however large the original is.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
