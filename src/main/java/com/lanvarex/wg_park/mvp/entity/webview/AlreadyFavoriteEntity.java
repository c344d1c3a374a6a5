/*
 * Data object holding one flag that says whether an item is already a favourite.
 */
package com.lanvarex.wg_park.mvp.entity.webview;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

public class AlreadyFavoriteEntity extends BaseBean {

    private boolean already;

    public boolean isAlready() {
        return already;
    }

    public void setAlready(boolean already) {
        this.already = already;
    }
}
