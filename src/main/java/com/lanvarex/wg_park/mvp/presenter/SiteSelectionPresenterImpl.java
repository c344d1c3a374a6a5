/*
 * Builds a SiteSelectionForm from the five values and runs it as the "siteSelection" API call,
 * with no model layer in between. The view is notified only when a result arrives, and the result
 * content is ignored.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.SiteSelectionForm;
import com.lanvarex.wg_park.mvp.view.SubmitDataSuccessView;

public class SiteSelectionPresenterImpl implements SiteSelectionPresenter {

    private Context context;
    private SubscriberOnNextListener onNextListener;

    public SiteSelectionPresenterImpl(Context context,final SubmitDataSuccessView submitDataSuccessView){
        this.context = context;
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                submitDataSuccessView.submitSuccess();
            }
        };
    }

    @Override
    public void submitForm(String name, String mobilePhone, String address, String industry, String demand) {
        // Each submission wraps the shared listener in a new ProgressSubscriber.
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener,context);
        // The argument order must match the form constructor: name, mobilePhone, address,
        // industry, demand.
        SiteSelectionForm form = new SiteSelectionForm(name,mobilePhone,address,industry,demand);
        ApiUtil.executeMethod(subscriber,"siteSelection",form);
    }
}
