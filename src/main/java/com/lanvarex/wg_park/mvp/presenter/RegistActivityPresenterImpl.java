/*
 * Drives registration: sending a verification code to a phone and signing up, each through
 * RegistActivityModelImpl with one reused listener. Both listeners ignore the payload and only
 * tell the view that the step succeeded; neither handles errors.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.SignUpForm;
import com.lanvarex.wg_park.mvp.model.RegistActivityModel;
import com.lanvarex.wg_park.mvp.model.RegistActivityModelImpl;
import com.lanvarex.wg_park.mvp.view.RegistActivityView;

public class RegistActivityPresenterImpl implements RegistActivityPresenter{
    private Context context;
    private RegistActivityModel registActivityModel;
    private SubscriberOnNextListener sendCodeOnNext;
    private SubscriberOnNextListener registOnNext;

    public RegistActivityPresenterImpl(Context context, RegistActivityView registActivityView) {
        this.context = context;
        registActivityModel = new RegistActivityModelImpl();
        sendCodeOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                registActivityView.sendCodeSuccess();
            }
        };
        registOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                registActivityView.signUpSuccess();
            }
        };
    }

    @Override
    public void signup(String phoneNum, String password, String verifyCode, int userType) {
        // The four fields are bundled into a SignUpForm in the order phone, password, verify code,
        // user type.
        registActivityModel.signup(registOnNext, context, new SignUpForm(phoneNum, password, verifyCode, userType));
    }

    /**
     * Implements the method inherited through SendMobileCodePresenter; the phone string goes to
     * the model as is.
     */
    @Override
    public void sendMobileCode(String phone) {
        registActivityModel.sendMobileCode(sendCodeOnNext, context, phone);
    }
}
