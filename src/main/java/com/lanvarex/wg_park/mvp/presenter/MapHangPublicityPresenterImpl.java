/*
 * Fetches land filter conditions and geometry through the model and forwards the results to a
 * MapIndustryLandView. Both listeners are built once in the constructor and reused by every call.
 * The geometry listener is typed to HangGeoResultEntity and has no error path, while the condition
 * listener reports failures to RequestError and converts its raw result before use.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.util.ObjectUtil;
import com.lanvarex.wg_park.mvp.entity.industryLand.HangGeoResultEntity;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;
import com.lanvarex.wg_park.mvp.model.MapHangPublicityActivityModel;
import com.lanvarex.wg_park.mvp.model.MapHangPublicityModelImpl;
import com.lanvarex.wg_park.mvp.view.MapIndustryLandView;

public class MapHangPublicityPresenterImpl implements MapHangPublicityPresenter{
    private MapIndustryLandView hangPublicityActivityView;
    private MapHangPublicityActivityModel hangPublicityActivityModel;
    private Context context;
    private SubscriberOnNextListener<HangGeoResultEntity> onNextListener;
    /**
     * Error-aware so that a failed condition request can still tell the view, through
     * RequestError.
     */
    private ErrorSubscriberOnNextListener conditionOnNextListener;

    public MapHangPublicityPresenterImpl(Context context, MapIndustryLandView hangPublicityActivityView) {
        this.context = context;
        this.hangPublicityActivityView = hangPublicityActivityView;
        hangPublicityActivityModel = new MapHangPublicityModelImpl();
        onNextListener = new SubscriberOnNextListener<HangGeoResultEntity>() {
            @Override
            public void onNext(HangGeoResultEntity bean) {
                hangPublicityActivityView.requestGeoSuccess(bean);
            }
        };
        conditionOnNextListener = new ErrorSubscriberOnNextListener() {
            @Override
            public void onError() {
                hangPublicityActivityView.RequestError();
            }

            @Override
            public void onNext(Object o) {
                // The untyped result is not cast directly but passed with
                // IndustryConditionBean.class to ObjectUtil.retrunObj, and that return value is
                // what gets cast.
                IndustryConditionBean bean = (IndustryConditionBean) ObjectUtil.retrunObj(o, IndustryConditionBean.class);
                hangPublicityActivityView.getConditionBack(bean);
            }
        };
    }

    @Override
    public void getCondition() {
        hangPublicityActivityModel.getCondition(conditionOnNextListener, context);
    }

    @Override
    public void getLandGeo(IndustryListForm form) {
        // Shares no listener with getCondition, so geometry results only ever reach
        // requestGeoSuccess.
        hangPublicityActivityModel.getLandGeo(onNextListener, context, form);
    }
}
