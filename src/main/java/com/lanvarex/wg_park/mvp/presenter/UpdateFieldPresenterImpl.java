/*
 * Sends a single field update through UpdateFieldModelImpl. On success it shows a short toast and
 * then tells the view. The same callback, built in the constructor, serves every update.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.login.UpdateFieldForm;
import com.lanvarex.wg_park.mvp.model.UpdateFieldModel;
import com.lanvarex.wg_park.mvp.model.UpdateFieldModelImpl;
import com.lanvarex.wg_park.mvp.view.UpdateFieldActivityView;

public class UpdateFieldPresenterImpl implements UpdateFieldPresenter {

    private Context mContext;
    private UpdateFieldModel updateFieldModel;
    private SubscriberOnNextListener onNextListener;

    public UpdateFieldPresenterImpl(Context context, final UpdateFieldActivityView updateFieldActivityView){
        this.mContext = context;
        updateFieldModel = new UpdateFieldModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                // Success is reported twice: first a short toast from the presenter, then
                // updateSuccess on the view.
                ToastUtil.showShortToast("更新成功");
                updateFieldActivityView.updateSuccess();
            }
        };
    }

    @Override
    public void updateField(String field, String content) {
        // As in the settings presenter, the form's first argument is fixed at 0.
        updateFieldModel.updateField(onNextListener,mContext,new UpdateFieldForm(0,field,content));
    }
}
