// Stand-in for PictureSelector (com.luck.picture.lib), written for this app from its callers; not the vendor's code.
package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the request code the picker is opened with.
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
