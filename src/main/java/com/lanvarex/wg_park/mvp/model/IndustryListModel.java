/*
 * Declares the industrial land list page's two calls: a list query driven by an IndustryListForm,
 * and a fetch of the filter conditions.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;

public interface IndustryListModel {
    void landHangList(SubscriberOnNextListener listener, Context context, IndustryListForm form);

    void landHangCondition(SubscriberOnNextListener listener, Context context);
}
