/*
 * Implements both steps of mobile-code login. sendMobileCode wraps the number in a
 * SendMobileCodeForm for "sendMobileCode", and loginCode forwards the caller's form to
 * "loginMobilbeCode". Both calls use a ProgressSubscriber.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.LoginCodeForm;
import com.lanvarex.wg_park.mvp.entity.login.SendMobileCodeForm;

public class LoginCodeModelImpl implements LoginCodeModel {

    @Override
    public void sendMobileCode(SubscriberOnNextListener listener, Context context, String mobile) {
        // Callers pass only the number; the form is built here.
        ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "sendMobileCode", new SendMobileCodeForm(mobile));
    }

    @Override
    public void loginCode(SubscriberOnNextListener subscribe, Context context, LoginCodeForm form) {
        ApiUtil.executeMethod(new ProgressSubscriber<>(subscribe, context), "loginMobilbeCode", form);
    }
}
