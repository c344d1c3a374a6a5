/*
 * Password change contract that also inherits sending a mobile verification code.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface UpdatePwdPresenter extends SendMobileCodePresenter {

    void updatePwd(String oldpwd,String newpwd,String code);


}
