/*
 * GridLayoutManager with a switch that can veto scrolling on both axes; while the switch is on,
 * the grid's own orientation still decides which axis scrolls.
 */
package com.lanvarex.wg_park.utils.recycleView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭滚动的 GridLayoutManager（如放在 NestedScrollView 里的图片墙），默认可滚动
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When the switch is off this returns false, so the list no longer scrolls itself
        // vertically.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
