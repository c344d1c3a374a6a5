/*
 * Loads images into ImageViews with Glide and sets compound drawables on TextViews. All URL
 * loaders except the two-argument ImgLoadUrl pass w and h, doubled, to ImageUtil.ImageProcess,
 * which rewrites the URL with resize, quality and optional watermark steps. Each Glide request
 * uses the application context, keeps memory caching on, caches everything on disk and fades in
 * over 500 ms. The resizing overloads also size the target view first, treating w and h as units
 * of a 750-wide layout scaled to the screen width. The shorter ImgLoadUrl overloads funnel into
 * the six-argument one, filling in false and null.
 */
package com.lanvarex.wg_park.utils.img;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.utils.ViewHelpUtil;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class DrawableUtil {

    public static void loadHeaderUrl(ImageView icon, String url, int w, int h) {
        // A null or empty URL returns early and leaves whatever image the view already shows.
        if (TextUtils.isEmpty(url)) return;
        // Doubling asks for twice the nominal size, e.g. w=60, h=60 requests a 120x120 image;
        // false means no watermark is added.
        String realURL = ImageUtil.ImageProcess(url, w * 2, h * 2, false);
        // circleCrop displays the loaded image cropped to a circle.
        Glide.with(WgParkApplication.context).load(realURL)
                .apply(new RequestOptions().circleCrop().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(icon);
    }
    public static void ImgLoadUrl(ImageView icon, String url, int w, int h) {
        ImgLoadUrl(icon, url, w, h, false);
    }
    /**
     * Loads the URL as given, with no ImageProcess rewrite, no view resizing and no empty-URL
     * check.
     */
    public static void ImgLoadUrl(ImageView icon, String url) {
        Glide.with(WgParkApplication.context).load(url)
                .apply(new RequestOptions().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(icon);
    }
    public static void ImgLoadUrl(ImageView icon, String url, int w, int h, boolean isFullScreen) {
        ImgLoadUrl(icon, url, w, h, isFullScreen, null);
    }
    public static void ImgLoadUrl(ImageView icon, String url, int w, int h, boolean isFullScreen, RequestOptions options) {
        if (TextUtils.isEmpty(url)) return;
        // The view is sized before loading: with screenWidth 1080, w=750 and h=400 give 1080 x 576
        // pixels (1080*400/750). Multiplying before dividing means the integer division truncates
        // only once.
        ViewHelpUtil.setViewLayoutParams(icon, WgParkApplication.screenWidth * w / 750, WgParkApplication.screenWidth * h / 750);
        if (TextUtils.isEmpty(url) || icon == null) {
            icon.setImageResource(R.drawable.icon_default_image);
            return;
        }
        String realURL = ImageUtil.ImageProcess(url, w * 2, h * 2, isFullScreen);
        // Caller options are applied first and the caching options after them, so Glide lets these
        // caching settings take precedence over any the caller set.
        if (options == null) {
            Glide.with(WgParkApplication.context)
                    .load(realURL)
                    .apply(new RequestOptions().skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(icon);
        } else {
            Glide.with(WgParkApplication.context)
                    .load(realURL)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(icon);
        }
    }
    /**
     * This overload has no early empty-URL return, so the view is resized first in every case; t
     * is applied as a bitmap transformation and the URL is never watermarked.
     */
    public static void ImgLoadUrl(ImageView icon, String url, int w, int h, BitmapTransformation t) {
        ViewHelpUtil.setViewLayoutParams(icon, WgParkApplication.screenWidth * w / 750, WgParkApplication.screenWidth * h / 750);
        if (TextUtils.isEmpty(url) || icon == null) {
            icon.setImageResource(R.drawable.icon_default_image);
            return;
        }

        String realURL = ImageUtil.ImageProcess(url, w * 2, h * 2, false);
        Glide.with(WgParkApplication.context).load(realURL)
                .apply(RequestOptions.bitmapTransform(t)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(icon);
    }
    /**
     * Sets a local resource directly, without Glide, caching or the fade.
     */
    public static void ImgLoadUrl(ImageView icon, int resId) {
        icon.setImageResource(resId);
    }

    /**
     * TextView 设置上下左右drawable，适应当前drawable的长宽
     *
     * @param view 要设置的TextView
     * @param id   drawable的资源ID
     * @param pos  位置，0,1,2,3,分别对应left,top,right,bottom
     */
    public static void ImgDrawableLeft(TextView view, int id, int pos) {
        Drawable drawable = WgParkApplication.context.getResources().getDrawable(id);
        // setCompoundDrawables uses the bounds set on the drawable, so this bounds call is what
        // gives the drawable its reported minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Each branch replaces all four compound drawables, so only the chosen side keeps one; a
        // pos outside 0 to 3 leaves the view unchanged.
        if (pos == 0) {
            view.setCompoundDrawables(drawable, null, null, null);
        } else if (pos == 1) {
            view.setCompoundDrawables(null, drawable, null, null);
        } else if (pos == 2) {
            view.setCompoundDrawables(null, null, drawable, null);
        } else if (pos == 3) {
            view.setCompoundDrawables(null, null, null, drawable);
        }
    }

    public static void ImgDrawableLeft(TextView view, Drawable drawable, int pos) {
        // Works like the resource-ID version but takes a Drawable the caller already holds; its
        // bounds are changed in place.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (pos == 0) {
            view.setCompoundDrawables(drawable, null, null, null);
        } else if (pos == 1) {
            view.setCompoundDrawables(null, drawable, null, null);
        } else if (pos == 2) {
            view.setCompoundDrawables(null, null, drawable, null);
        } else if (pos == 3) {
            view.setCompoundDrawables(null, null, null, drawable);
        }
    }
}
