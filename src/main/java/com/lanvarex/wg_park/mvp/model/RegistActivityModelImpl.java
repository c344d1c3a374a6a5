/*
 * Model for the registration screen. Each method wraps the caller's listener in a
 * ProgressSubscriber bound to the given Context, then hands it and a request form to
 * ApiUtil.executeMethod under a call name. Results reach the caller only through that listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.SendMobileCodeForm;
import com.lanvarex.wg_park.mvp.entity.login.SignUpForm;

public class RegistActivityModelImpl implements RegistActivityModel {
    @Override
    public void signup(SubscriberOnNextListener onNextListener, Context context, SignUpForm signUp) {
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
        ApiUtil.executeMethod(subscriber, "signup", signUp);
    }

    @Override
    public void sendMobileCode(SubscriberOnNextListener onNextListener, Context context, String mobile) {
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
        // The bare mobile string is wrapped in a SendMobileCodeForm, which is the same request
        // that SendMobileCodeImpl sends.
        ApiUtil.executeMethod(subscriber, "sendMobileCode", new SendMobileCodeForm(mobile));
    }
}
