/*
 * Forwards settings screen actions to SettingActivityModelImpl along with the stored context. A
 * field update only tells the view that it finished. A refresh passes the returned
 * LoginResponseBean to the view so it can show the current user data.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.LoginResponseBean;
import com.lanvarex.wg_park.mvp.entity.login.UpdateFieldForm;
import com.lanvarex.wg_park.mvp.model.SettingActivityModel;
import com.lanvarex.wg_park.mvp.model.SettingActivityModelImpl;
import com.lanvarex.wg_park.mvp.view.SettingActivityView;

public class SettingActivityPresenterImpl implements SettingActivityPresenter {

    private Context mContext;
    private SettingActivityModel settingActivityModel;
    private SubscriberOnNextListener onNextListener;
    private SubscriberOnNextListener refreshOnNext;

    public SettingActivityPresenterImpl(Context context,final SettingActivityView settingActivityView){
        this.mContext = context;
        settingActivityModel = new SettingActivityModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                // The response value is ignored, and success alone triggers the view update.
                settingActivityView.updateField();
            }
        };
        refreshOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object to) {
                // A payload of any other type fails here with a ClassCastException.
                LoginResponseBean bean = (LoginResponseBean) to;
                settingActivityView.refreshUserBean(bean);
            }
        };
    }

    @Override
    public void updateField(String field, String content) {
        // The form is built with a fixed first argument of 0, followed by the given field name and
        // content.
        settingActivityModel.updateField(onNextListener,mContext,new UpdateFieldForm(0,field,content));
    }

    @Override
    public void refresh() {
        settingActivityModel.refresh(refreshOnNext,mContext);
    }
}
