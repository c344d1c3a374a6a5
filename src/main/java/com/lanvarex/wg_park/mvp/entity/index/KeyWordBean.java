/*
 * total is reported separately from items, so this class does not tie the two together.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

import java.util.ArrayList;

/**
 * @description 热门搜索关键字返回
 */

public class KeyWordBean extends BaseBean {
    private int total;
    private ArrayList<KeyWordInfo> items;

    public int getTotal() {
        return total;
    }

    public ArrayList<KeyWordInfo> getItems() {
        return items;
    }
}
