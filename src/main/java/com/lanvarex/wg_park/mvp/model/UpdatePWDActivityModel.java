/*
 * Password-change contract: sendMobileCode comes from SendMobileCode, and updatePwd submits the
 * password form with the result going to the listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.UpdatePwdForm;

public interface UpdatePWDActivityModel extends SendMobileCode {
    void updatePwd(SubscriberOnNextListener onNextListener, Context context, UpdatePwdForm obj);

}
