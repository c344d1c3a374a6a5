/*
 * Declares the home screen's two requests, the index load and the update request, each reporting
 * through a listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;

public interface HomeModel {
    void index(SubscriberOnNextListener listener, Context context);

    void updateApp(SubscriberOnNextListener listener, Context context);
}
