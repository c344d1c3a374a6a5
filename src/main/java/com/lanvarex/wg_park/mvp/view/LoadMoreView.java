/*
 * Hooks for refreshing a list and for loading more of it.
 */
package com.lanvarex.wg_park.mvp.view;

public interface LoadMoreView {
    void onRefresh();
    void onLoadMore();
}
