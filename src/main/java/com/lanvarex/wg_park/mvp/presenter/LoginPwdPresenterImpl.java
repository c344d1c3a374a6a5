/*
 * Turns a password login into a model call and sends a successful LoginResponseBean back to the
 * view; the view is not kept as a field and is held only by the listener built in the constructor.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.LoginPwdForm;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;
import com.lanvarex.wg_park.mvp.model.LoginPwdModel;
import com.lanvarex.wg_park.mvp.model.LoginPwdModelImpl;
import com.lanvarex.wg_park.mvp.view.LoginPwdView;

public class LoginPwdPresenterImpl implements LoginPwdPresenter{
    private Context context;
    private LoginPwdModel loginPwdModel;
    private SubscriberOnNextListener loginOnNext;

    public LoginPwdPresenterImpl(Context context, LoginPwdView loginPwdView) {
        this.context = context;
        loginPwdModel = new LoginPwdModelImpl();
        // Built once and reused for every login; its onNext hands the response bean straight to
        // loginSuccess, and it has no error callback.
        loginOnNext = new SubscriberOnNextListener<LoginResponseBean>() {
            @Override
            public void onNext(LoginResponseBean responseBean) {
                loginPwdView.loginSuccess(responseBean);
            }
        };
    }

    @Override
    public void loginPwd(String account, String password) {
        loginPwdModel.loginPwd(loginOnNext, context, new LoginPwdForm(account, password));
    }
}
