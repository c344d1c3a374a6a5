/*
 * Presenter for logging in by mobile code. The constructor builds a LoginCodeModelImpl and two
 * listeners. sendCode passes the raw number to the model, and loginCode packs the number and a
 * parsed code into a LoginCodeForm. A successful result from either request is forwarded to the
 * view.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.LoginCodeForm;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;
import com.lanvarex.wg_park.mvp.model.LoginCodeModel;
import com.lanvarex.wg_park.mvp.model.LoginCodeModelImpl;
import com.lanvarex.wg_park.mvp.view.LoginCodeView;

public class LoginCodePresenterImpl implements LoginCodePresenter {
    private SubscriberOnNextListener sendCodeOnNext;
    private SubscriberOnNextListener loginOnNext;
    private Context context;
    private LoginCodeModel loginCodeModel;

    public LoginCodePresenterImpl(Context context, final LoginCodeView loginCodeView) {
        this.context = context;
        loginCodeModel = new LoginCodeModelImpl();

        sendCodeOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The payload is ignored; only the arrival of a result matters.
                loginCodeView.sendCodeSuccess();
            }
        };

        loginOnNext = new SubscriberOnNextListener<LoginResponseBean>() {
            @Override
            public void onNext(LoginResponseBean loginResponseBean) {
                loginCodeView.loginSuccess(loginResponseBean);
            }
        };
    }


    @Override
    public void sendCode(String mobile) {
        loginCodeModel.sendMobileCode(sendCodeOnNext, context, mobile);
    }

    @Override
    public void loginCode(String mobile, String code) {
        // Integer.valueOf parses the code, so leading zeros are lost ("0421" becomes 421). A null,
        // empty, non-numeric or out-of-int-range code throws NumberFormatException before any
        // request is made.
        LoginCodeForm loginbean = new LoginCodeForm(mobile, Integer.valueOf(code));
        loginCodeModel.loginCode(loginOnNext, context, loginbean);
    }
}
