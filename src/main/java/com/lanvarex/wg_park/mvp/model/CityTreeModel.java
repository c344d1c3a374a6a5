/*
 * Declares the region-tree request in two overloads: one with no object type, and one that picks
 * its endpoint by a type string.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;

public interface CityTreeModel {
    void cityTree(SubscriberOnNextListener listener, Context context);

    void cityTree(SubscriberOnNextListener subscribe, Context context, String type);
}
