package com.lanvarex.wg_park.utils.recycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭滚动的 LinearLayoutManager（嵌在可滚动容器里时关闭），默认可滚动
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
