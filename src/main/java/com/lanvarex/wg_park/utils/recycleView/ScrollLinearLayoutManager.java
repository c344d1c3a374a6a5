/*
 * Adds nothing to LinearLayoutManager; the one-argument super constructor also leaves the layout
 * not reversed.
 */
package com.lanvarex.wg_park.utils.recycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表用的 LinearLayoutManager（竖直方向）
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
