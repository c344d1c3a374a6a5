/*
 * Declares sign-up with a SignUpForm next to the inherited sendMobileCode request, so registration
 * and code sending share one model.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.SignUpForm;

public interface RegistActivityModel extends SendMobileCode{
    void signup(SubscriberOnNextListener subscribe, Context context, SignUpForm form);
}
