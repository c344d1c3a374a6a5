/*
 * Drives a password change in two steps through UpdatePWDActivityModelImpl. sendMobileCode
 * requests a code, and updatePwd submits the old and new passwords together with that code. Each
 * step has its own callback that tells the view it succeeded. Nothing here enforces calling the
 * two steps in that order.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.UpdatePwdForm;
import com.lanvarex.wg_park.mvp.model.UpdatePWDActivityModel;
import com.lanvarex.wg_park.mvp.model.UpdatePWDActivityModelImpl;
import com.lanvarex.wg_park.mvp.view.UpdatePWDview;

public class UpdatePwdPresenterImpl implements UpdatePwdPresenter {

    private Context context;
    private UpdatePWDActivityModel updatePWDActivityModel;
    private SubscriberOnNextListener sendCodeOnNext;
    private SubscriberOnNextListener onNextListener;

    public UpdatePwdPresenterImpl(Context context, final UpdatePWDview updatePWDview){
        this.context = context;
        updatePWDActivityModel = new UpdatePWDActivityModelImpl();

        sendCodeOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                updatePWDview.sendCodeSuccess();
            }
        };

        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                updatePWDview.submitSuccess();
            }
        };
    }

    @Override
    public void updatePwd(String oldpwd, String newpwd, String code) {
        // The code string is parsed with Integer.valueOf before the request. Non-numeric or empty
        // input therefore throws a NumberFormatException here, and leading zeros are dropped, so
        // "0042" is sent as 42.
        updatePWDActivityModel.updatePwd(onNextListener,context,new UpdatePwdForm(oldpwd,newpwd,Integer.valueOf(code)));
    }

    @Override
    public void sendMobileCode(String mobile) {
        updatePWDActivityModel.sendMobileCode(sendCodeOnNext,context,mobile);
    }
}
