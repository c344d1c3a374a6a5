/*
 * Declares mobile-code login on top of the inherited sendMobileCode request, so one model serves
 * both steps.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.LoginCodeForm;

public interface LoginCodeModel extends SendMobileCode {
    void loginCode(SubscriberOnNextListener subscribe, Context context, LoginCodeForm form);
}
