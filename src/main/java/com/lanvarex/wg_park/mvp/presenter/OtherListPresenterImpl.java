/*
 * Forwards city tree, advert and list requests to OtherListModelImpl with the stored context, and
 * sends results and errors to a WorkshopView. Three listeners are built in the constructor and
 * reused; dataList and dataMap share one, so the view cannot tell a list result from a map result
 * by the callback alone. All three implement onError.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.AdvertResponseBean;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListBean;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListForm;
import com.lanvarex.wg_park.mvp.model.OtherListModel;
import com.lanvarex.wg_park.mvp.model.OtherListModelImpl;
import com.lanvarex.wg_park.mvp.view.WorkshopView;

public class OtherListPresenterImpl implements OtherListPresenter{
    private Context context;
    private OtherListModel workshopModel;
    private SubscriberOnNextListener cityTreeOnNext;
    private ErrorSubscriberOnNextListener dataListOnNext;
    private ErrorSubscriberOnNextListener advertOnNext;

    public OtherListPresenterImpl(Context context, WorkshopView workshopView) {
        this.context = context;
        workshopModel  = new OtherListModelImpl();
        // Declared as a plain SubscriberOnNextListener but built error-aware; its failures go to
        // datalistError, the same method list failures use.
        cityTreeOnNext = new ErrorSubscriberOnNextListener<CityTreeBean>() {
            @Override
            public void onError() {
                workshopView.datalistError();
            }

            @Override
            public void onNext(Object o) {
                workshopView.cityTree((CityTreeBean) o);
            }
        };
        dataListOnNext = new ErrorSubscriberOnNextListener() {
            @Override
            public void onError() {
                workshopView.datalistError();
            }

            @Override
            public void onNext(Object o) {
                workshopView.dataListResponse((OtherListBean) o);
            }
        };
        advertOnNext = new ErrorSubscriberOnNextListener() {
            @Override
            public void onError() {
                // Advert failures have their own view method, separate from list and city tree
                // failures.
                workshopView.advertError();
            }

            @Override
            public void onNext(Object o) {
                workshopView.advertResponse((AdvertResponseBean) o);
            }
        };
    }

    @Override
    public void cityTree(String access_token) {
        workshopModel.cityTree(cityTreeOnNext, context, access_token);
    }

    /**
     * The interface names this argument type, here pos; it is passed to the model unchanged.
     */
    @Override
    public void advert(String token, int pos) {
        workshopModel.advert(advertOnNext, context, token, pos);
    }

    @Override
    public void dataList(String access_token, OtherListForm otherListForm) {
        // The model takes the form before the token, the reverse of this method's order.
        workshopModel.workshopDataList(dataListOnNext, context, otherListForm, access_token);
    }

    @Override
    public void dataMap(String access_token, OtherListForm otherListForm) {
        // Reuses dataListOnNext, so map data also arrives through dataListResponse as an
        // OtherListBean.
        workshopModel.mapDataList(dataListOnNext, context, otherListForm, access_token);
    }
}
