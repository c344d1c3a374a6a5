/*
 * Declares the industrial land map screen's calls: fetching the filter conditions, and fetching
 * map point data for an IndustryListForm query.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;

public interface MapHangPublicityActivityModel {
    void getCondition(SubscriberOnNextListener listener, Context context);

    void getLandGeo(SubscriberOnNextListener listener, Context context, IndustryListForm form);
}
