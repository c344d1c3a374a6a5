// Stand-in for Umeng Share (com.umeng.socialize), written for this app from its callers; not the vendor's code.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng Share's UMImage: an image given by its URL (used as a web page's thumbnail).
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
