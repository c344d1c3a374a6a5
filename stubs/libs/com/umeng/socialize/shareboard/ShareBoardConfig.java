// Stand-in for Umeng Share (com.umeng.socialize), written for this app from its callers; not the vendor's code.
package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng Share's ShareBoardConfig: where the share board opens (bottom by default, or
 * centred). The board here is a plain text list, so the item background shape has nothing to draw.
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int position = SHAREBOARD_POSITION_BOTTOM;

    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public int getShareboardPostion() {
        return position;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }
}
