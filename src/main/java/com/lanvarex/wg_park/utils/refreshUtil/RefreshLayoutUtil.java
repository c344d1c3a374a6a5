/*
 * Configures a pull-to-refresh layout with a classic header and a classic footer whose spinner
 * scales, and routes both refresh and load-more gestures to the caller's listener through a
 * forwarding wrapper.
 */
package com.lanvarex.wg_park.utils.refreshUtil;

import android.content.Context;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RefreshLayoutUtil {
    /**
     * RefreshLayout的常规设置
     * @param context
     * @param refreshLayout
     * @param onRefreshLoadMoreListener
     */
    public static void refreshLayoutBuild(Context context, RefreshLayout refreshLayout, final OnRefreshLoadMoreListener onRefreshLoadMoreListener){
        // Header and footer are new instances on each call, built from the given context, so each
        // layout gets its own.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The caller's listener is only dereferenced here and in onRefresh, so a null
                // listener fails at the first gesture, not at setup.
                onRefreshLoadMoreListener.onLoadMore(layout);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                onRefreshLoadMoreListener.onRefresh(layout);
            }
        });
    }
}
