/*
 * Sends the condition fetch to "industryCondition" with a ProgressSubscriber, and the keyword
 * lookup to "keysNamed" with a NoneProgressSubscriber. The two calls differ only in which
 * subscriber wraps the listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.NoneProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;

/**
 * 产业用地-搜索页
 */

public class IndustrySearchModelImpl implements IndustrySearchModel {
    @Override
    public void landHangCondition(SubscriberOnNextListener listener, Context context) {
        ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "industryCondition",
                new NoParamsCacheForm(IndustryConditionBean.class, "industryCondition"));
    }

    @Override
    public void HotKeywords(SubscriberOnNextListener listener, Context context,String key) {
        // The key string itself is the request argument; it is not wrapped in a form object.
        ApiUtil.executeMethod(new NoneProgressSubscriber<>(listener, context), "keysNamed",key);
    }
}
