// Stand-in for Youth Banner (com.youth.banner), written for this app from its callers; not the vendor's code.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for Youth Banner's ImageLoader: the app's loader (utils/GlideImageLoader) puts one banner
 * item into the ImageView that Banner made for its page.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
