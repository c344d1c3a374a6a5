// Stand-in for PictureSelector (com.luck.picture.lib), written for this app from its callers; not the vendor's code.
package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType: the media kind to pick (images only here).
 */
public final class PictureMimeType {
    private static final int IMAGE = 1;

    public static int ofImage() {
        return IMAGE;
    }
}
