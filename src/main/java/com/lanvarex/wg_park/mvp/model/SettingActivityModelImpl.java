/*
 * Settings model whose two calls differ only in subscriber type. refresh wraps the listener in a
 * ProgressSubscriber and updateField wraps it in a NoneProgressSubscriber, and both go through
 * ApiUtil.executeMethod.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsNoCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.NoneProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.UpdateFieldForm;

public class SettingActivityModelImpl implements SettingActivityModel {

    @Override
    public void refresh(SubscriberOnNextListener onNextListener, Context context) {
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
        // The call takes no parameters, so an empty NoParamsNoCacheForm is passed where the other
        // calls pass a filled form.
        ApiUtil.executeMethod(subscriber, "userRefresh", new NoParamsNoCacheForm());

    }


    @Override
    public void updateField(SubscriberOnNextListener onNextListener, Context context, UpdateFieldForm obj) {
        NoneProgressSubscriber subscriber = new NoneProgressSubscriber(onNextListener, context);
        ApiUtil.executeMethod(subscriber, "updateField", obj);
    }

}
