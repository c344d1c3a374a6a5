/*
 * Sends the three submitted values straight to the API as an "encamp" call, with no model layer in
 * between. On success it tells the view, and the response content is never read.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.encamp.EncampForm;
import com.lanvarex.wg_park.mvp.view.SubmitDataSuccessView;

public class SettledInPresenterImpl implements SettledInPresenter {

    private Context context;
    private SubscriberOnNextListener onNextListener;

    public SettledInPresenterImpl(Context context,final  SubmitDataSuccessView submitDataSuccessView){
        this.context = context;
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                submitDataSuccessView.submitSuccess();
            }
        };
    }

    @Override
    public void submitForm(String obejctName, String address, String mobile) {
        // The values go into the form unchecked, so empty or null strings are passed on as given.
        EncampForm form = new EncampForm(obejctName,address,mobile);
        // Each submission gets a new ProgressSubscriber, while the listener it wraps is shared
        // across calls.
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener,context);
        ApiUtil.executeMethod(subscriber,"encamp",form);
    }
}
