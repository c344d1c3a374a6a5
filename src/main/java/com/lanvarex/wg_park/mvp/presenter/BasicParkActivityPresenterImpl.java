/*
 * Presenter that builds its own BasicParkActivityModelImpl and one listener in the constructor.
 * getBasicPark passes that listener to the model, and each result is converted and pushed to the
 * view given at construction.
 */
package com.lanvarex.wg_park.mvp.presenter;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.util.ObjectUtil;
import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkInfo;
import com.lanvarex.wg_park.mvp.model.BasicParkActivityModel;
import com.lanvarex.wg_park.mvp.model.BasicParkActivityModelImpl;
import com.lanvarex.wg_park.mvp.view.BasicParkActivityView;

public class BasicParkActivityPresenterImpl implements BasicParkActivityPresenter {
    private BasicParkActivityModel basicParkActivityModel;
    private SubscriberOnNextListener onNextListener;
    private Context context;

    public BasicParkActivityPresenterImpl(Context context, BasicParkActivityView basicParkActivityView) {
        this.context = context;
        this.basicParkActivityModel = new BasicParkActivityModelImpl();
        // The anonymous listener captures the view parameter, so the view stays reachable for as
        // long as this presenter holds the listener.
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The raw result goes through ObjectUtil.retrunObj with BasicParkInfo.class and is
                // then cast to BasicParkBean. If the returned object is not a BasicParkBean, the
                // cast throws ClassCastException before the view is called.
                BasicParkBean basicParkBean = (BasicParkBean) ObjectUtil.retrunObj(o, BasicParkInfo.class);
                basicParkActivityView.getBasicPark(basicParkBean);
            }
        };
    }


    @Override
    public void getBasicPark() {
        basicParkActivityModel.getBasicPark(onNextListener, context);
    }
}
