/*
 * Single-method contract for sending a code to a mobile number, with the reply delivered to the
 * listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;

public interface SendMobileCode {
    void sendMobileCode(SubscriberOnNextListener onNextListener, Context context, String mobile);

}
