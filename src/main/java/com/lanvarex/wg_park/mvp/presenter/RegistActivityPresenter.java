/*
 * Sign-up with phone, password, code and user type, plus sending a mobile code.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface RegistActivityPresenter extends SendMobileCodePresenter {
    void signup(String phoneNum, String password, String verifyCode, int userType);
}
