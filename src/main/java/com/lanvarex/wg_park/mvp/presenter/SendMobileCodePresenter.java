/*
 * Contract for requesting a verification code sent to a phone number.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface SendMobileCodePresenter {
    void sendMobileCode(String phone);
}
