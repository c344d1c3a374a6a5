/*
 * Declares password login as one asynchronous call that takes a prepared LoginPwdForm and reports
 * through a listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.LoginPwdForm;

public interface LoginPwdModel {
    void loginPwd(SubscriberOnNextListener subscribe, Context context, LoginPwdForm form);
}
