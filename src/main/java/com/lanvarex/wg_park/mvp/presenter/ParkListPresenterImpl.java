/*
 * Sends park list, map, city tree and industry class requests to ParkListModelImpl and delivers
 * the results to a ParkActivityView. The listeners are made once in the constructor and reused.
 * List and map requests share one listener, and both it and the city tree listener report failures
 * through dataListError; the class listener has no error path.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.index.ClassifyBean;
import com.lanvarex.wg_park.mvp.entity.park.ParkForm;
import com.lanvarex.wg_park.mvp.entity.park.ParkListBean;
import com.lanvarex.wg_park.mvp.model.ParkListModel;
import com.lanvarex.wg_park.mvp.model.ParkListModelImpl;
import com.lanvarex.wg_park.mvp.view.ParkActivityView;

public class ParkListPresenterImpl implements ParkListPresenter{
    private Context context;
    private ParkListModel parkModel;
    private SubscriberOnNextListener cityTreeOnNextListener;
    private SubscriberOnNextListener classifyOnNext;
    private ErrorSubscriberOnNextListener dataLitOnNext;

    public ParkListPresenterImpl(Context context, ParkActivityView parkActivityView) {
        this.context = context;
        parkModel = new ParkListModelImpl();
        // A city tree failure surfaces as dataListError, so the view sees it as a list failure.
        cityTreeOnNextListener = new ErrorSubscriberOnNextListener<CityTreeBean>() {
            @Override
            public void onError() {
                parkActivityView.dataListError();
            }

            @Override
            public void onNext(Object o) {
                parkActivityView.cityTree((CityTreeBean) o);
            }
        };
        classifyOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Expects a ClassifyBean; the value goes to classifyItems without any conversion.
                ClassifyBean bean = (ClassifyBean) o;
                parkActivityView.classifyItems(bean);
            }
        };
        dataLitOnNext = new ErrorSubscriberOnNextListener() {
            @Override
            public void onError() {
                parkActivityView.dataListError();
            }

            @Override
            public void onNext(Object o) {
                parkActivityView.dataListResponse((ParkListBean) o);
            }
        };
    }

    @Override
    public void cityTree(String token) {
        // Only this call takes a token; classify, dataList and dataMap pass just the context and,
        // where needed, the form.
        parkModel.cityTree(cityTreeOnNextListener, context, token);
    }

    @Override
    public void classify() {
        parkModel.classifyIndustry(classifyOnNext, context);
    }

    @Override
    public void dataList(ParkForm parkForm) {
        parkModel.dataList(dataLitOnNext, context, parkForm);
    }

    @Override
    public void dataMap(ParkForm parkForm) {
        // Same listener as dataList, so a map response is also expected to be a ParkListBean and
        // arrives at dataListResponse.
        parkModel.dataMap(dataLitOnNext, context, parkForm);
    }
}
