// Stand-in for PictureSelector (com.luck.picture.lib), written for this app from its callers; not the vendor's code.
package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia: one picked file. The system picker used by the
 * stand-in neither crops nor compresses, so there is never a cut or compressed copy and callers
 * take {@link #getPath()}.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public String getCompressPath() {
        return null;
    }
}
