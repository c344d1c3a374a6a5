/*
 * Declares the industrial land search page's calls: the filter-condition fetch, and a hot-keyword
 * lookup that takes a plain key string.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;

/**
 * 产业用地-搜索页
 */

public interface IndustrySearchModel {
    void landHangCondition(SubscriberOnNextListener listener, Context context);

    void HotKeywords(SubscriberOnNextListener listener, Context context,String key);
}
