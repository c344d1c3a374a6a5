/*
 * Presenter for the industry list screen. The constructor builds the model and two error-aware
 * listeners: one for condition data and one for list data. The two public methods hand these
 * listeners to landHangCondition and landHangList. Both listeners route failure to the same
 * requestError, so that call alone does not tell the view which request failed.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustrylistBean;
import com.lanvarex.wg_park.mvp.model.IndustryListModel;
import com.lanvarex.wg_park.mvp.model.IndustryListModelImpl;
import com.lanvarex.wg_park.mvp.view.IndustryLandView;

public class IndustryListPresenterImpl implements IndustryListPresenter {
    private IndustryListModel industryListModel;
    private ErrorSubscriberOnNextListener conditionOnNext;
    private ErrorSubscriberOnNextListener dataOnNextListener;
    private Context context;

    public IndustryListPresenterImpl(Context context, final IndustryLandView hangListView) {
        this.context = context;
        industryListModel = new IndustryListModelImpl();
        // 条件取不到时同样显示加载失败页，其「重新加载」先请求条件
        conditionOnNext = new ErrorSubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                hangListView.conditionResponse((IndustryConditionBean) o);
            }

            @Override
            public void onError() {
                hangListView.requestError();
            }
        };

        // Casts each result to IndustrylistBean, so a different result type throws
        // ClassCastException before dataList runs.
        dataOnNextListener = new ErrorSubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                hangListView.dataList((IndustrylistBean) o);
            }

            @Override
            public void onError() {
                hangListView.requestError();
            }
        };

    }

    @Override
    public void landIndustryCondition() {
        industryListModel.landHangCondition(conditionOnNext, context);
    }

    @Override
    public void landIndustryList(IndustryListForm obj) {
        // The form is passed through untouched. Every call reuses the one listener, so overlapping
        // list requests all report to the same dataList.
        industryListModel.landHangList(dataOnNextListener, context, obj);
    }
}
