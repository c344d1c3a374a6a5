/*
 * Code-login presenter contract: request a code for a mobile number, and log in with that number
 * and a code.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface LoginCodePresenter {

    void sendCode(String mobile);

    void loginCode(String mobile, String code);
}
