/*
 * Standalone updateField model. It sends the form under the same "updateField" call name as
 * SettingActivityModelImpl, but wraps the listener in a ProgressSubscriber instead of a
 * NoneProgressSubscriber.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.UpdateFieldForm;

public class UpdateFieldModelImpl implements UpdateFieldModel {


    @Override
    public void updateField(SubscriberOnNextListener onNextListener, Context context, UpdateFieldForm obj) {
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
        ApiUtil.executeMethod(subscriber, "updateField", obj);
    }
}
