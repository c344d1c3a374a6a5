/*
 * Connects a workshop release screen to its model. The constructor wraps the view in three
 * callbacks, and each public method hands the matching callback plus the stored context to the
 * model, which runs the request and later fires that callback. City tree and workshop info loads
 * report failure to the view through initRequestError, while a release reports only success. The
 * view is reached directly from the callbacks, so it must stay usable while a request is in
 * flight.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.EditWorkshopBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ExtendResultBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseWorkshopForm;
import com.lanvarex.wg_park.mvp.model.ReleaseWorkshopModel;
import com.lanvarex.wg_park.mvp.model.ReleaseWorkshopModelImpl;
import com.lanvarex.wg_park.mvp.view.ReleaseWorkshopView;

public class ReleaseWorkshopPresenterImpl implements ReleaseWorkshopPresenter{

    private Context context;
    private ReleaseWorkshopModel model;

    /**
     * Each callback is built once in the constructor and reused for every request, so repeated
     * calls all report to the same view.
     */
    private ErrorSubscriberOnNextListener<CityTreeBean> cityTreeOnNextListener;
    private SubscriberOnNextListener<ExtendResultBean<ItemReleaseOfficeBuildInfo>> onNextListener;
    private ErrorSubscriberOnNextListener<EditWorkshopBean> userObjInfoOnNext;

    public ReleaseWorkshopPresenterImpl(Context context, final ReleaseWorkshopView releaseWorkshopView){
        this.context = context;
        model = new ReleaseWorkshopModelImpl();

        cityTreeOnNextListener = new ErrorSubscriberOnNextListener<CityTreeBean>() {
            @Override
            public void onNext(Object t) {
                // The callback receives an untyped value, so a payload that is not a CityTreeBean
                // fails here with a ClassCastException.
                CityTreeBean bean = (CityTreeBean) t;
                releaseWorkshopView.cityTree(bean);
            }
            @Override
            public void onError() {
                // City tree failures share this error hook with the workshop info load, so the
                // view cannot tell which request failed from the call alone.
                releaseWorkshopView.initRequestError();
            }
        };

        onNextListener = new SubscriberOnNextListener<ExtendResultBean<ItemReleaseOfficeBuildInfo>>() {
            @Override
            public void onNext(ExtendResultBean<ItemReleaseOfficeBuildInfo> bean) {
                // Only the extend part of the result reaches the view; the rest of the wrapper is
                // dropped.
                releaseWorkshopView.releaseSuccess(bean.getExtend());
            }
        };

        userObjInfoOnNext = new ErrorSubscriberOnNextListener<EditWorkshopBean>() {
            @Override
            public void onError() {
                releaseWorkshopView.initRequestError();
            }

            @Override
            public void onNext(Object t) {
                EditWorkshopBean bean = (EditWorkshopBean) t;
                // Only the entity inside the response is passed on to the view.
                releaseWorkshopView.initRequestSuccess(bean.getEntity());
            }
        };


    }


    @Override
    public void cityTree() {
        model.cityTree(cityTreeOnNextListener,context);
    }

    @Override
    public void releaseWorkshop(ReleaseWorkshopForm form) {
        model.releaseWorkshop(onNextListener,context,form);
    }

    @Override
    public void userWorkshopInfo(int objId) {
        // objId is passed through unchanged and selects the workshop whose info the view receives.
        model.userWorkshopInfo(userObjInfoOnNext,context,objId);
    }
}
