/*
 * Inherits sendMobileCode from SendMobileCodeImpl and adds updatePwd, so one instance serves both
 * calls the interface declares. Each request wraps the listener in a ProgressSubscriber.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.UpdatePwdForm;

public class UpdatePWDActivityModelImpl extends SendMobileCodeImpl implements UpdatePWDActivityModel {

    @Override
    public void updatePwd(SubscriberOnNextListener onNextListener, Context context, UpdatePwdForm obj) {
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
        ApiUtil.executeMethod(subscriber, "updatePwd", obj);
    }

}
