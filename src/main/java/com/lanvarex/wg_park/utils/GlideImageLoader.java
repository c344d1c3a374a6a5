/*
 * A banner image loader that sizes each image view as a square as wide as the screen, stretches
 * the image to fill it, and loads the path as a URL string.
 */
package com.lanvarex.wg_park.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.utils.img.DrawableUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // screenWidth * 750 / 750 equals screenWidth, so a 1080 px wide screen gives a 1080 by
        // 1080 view.
        ViewHelpUtil.setViewLayoutParams(imageView,  WgParkApplication.screenWidth,  WgParkApplication.screenWidth * 750 / 750);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A path that is not a String throws ClassCastException here.
        DrawableUtil.ImgLoadUrl(imageView,(String) path);
    }
}
