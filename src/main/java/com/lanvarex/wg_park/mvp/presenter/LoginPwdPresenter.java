/*
 * Password-login presenter contract with a single call that takes the mobile number and password.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface LoginPwdPresenter {
    void loginPwd(String mobile, String password);

}
