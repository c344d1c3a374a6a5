/*
 * Maps the list query to "industryList" and passes the caller's form unchanged. Maps the condition
 * fetch to "industryCondition" with a no-parameter form typed as IndustryConditionBean. Both calls
 * wrap the listener in a ProgressSubscriber.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;

/**
 * 产业用地-列表页
 */

public class IndustryListModelImpl implements IndustryListModel {
    @Override
    public void landHangList(SubscriberOnNextListener listener, Context context, IndustryListForm form) {
        // The form goes out as given, so the caller must set any filter values on it before
        // calling.
        ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "industryList", form);
    }

    @Override
    public void landHangCondition(SubscriberOnNextListener listener, Context context) {
        // IndustrySearchModelImpl and MapHangPublicityModelImpl use the same method and form; only
        // the subscriber type differs.
        ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "industryCondition",
                new NoParamsCacheForm(IndustryConditionBean.class, "industryCondition"));
    }

}
