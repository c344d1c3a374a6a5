/*
 * Callbacks for code login: one when the code is sent, one with the login response.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;

public interface LoginCodeView {
    void sendCodeSuccess();
    void loginSuccess(LoginResponseBean login);
}
