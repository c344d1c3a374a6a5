/*
 * Declares one asynchronous call whose result reaches the given listener instead of being
 * returned.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;

public interface BasicParkActivityModel {
    void getBasicPark(SubscriberOnNextListener listener, Context context);
}
