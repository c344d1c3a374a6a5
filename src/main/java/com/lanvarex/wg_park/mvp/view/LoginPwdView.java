/*
 * Single callback that delivers the LoginResponseBean after a password login succeeds.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;

public interface LoginPwdView {
    void loginSuccess(LoginResponseBean login);
}
