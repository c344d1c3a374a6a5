/*
 * Sends the caller's LoginPwdForm unchanged to the "loginPwd" API method, with a
 * ProgressSubscriber wrapping the listener. The credentials must already be in the form.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.LoginPwdForm;

public class LoginPwdModelImpl implements LoginPwdModel {
    @Override
    public void loginPwd(SubscriberOnNextListener subscribe, Context context, LoginPwdForm form) {
        ApiUtil.executeMethod(new ProgressSubscriber<>(subscribe, context), "loginPwd", form);
    }
}
