/*
 * Serves the park list page and inherits region-tree fetching from CityTreeModelImpl. The
 * classification fetch goes to "classifyIndustry" with a no-parameter ClassifyBean form and a
 * NoneProgressSubscriber. The list and map queries send the caller's ParkForm to "parkDataList"
 * and "parkGeo".
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.MapProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.NoneProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.ClassifyBean;
import com.lanvarex.wg_park.mvp.entity.park.ParkForm;

/**
 * 园区列表页
 */

public class ParkListModelImpl extends CityTreeModelImpl implements ParkListModel {

    @Override
    public void classifyIndustry(SubscriberOnNextListener listener, Context context) {
        ApiUtil.executeMethod(new NoneProgressSubscriber<>(listener, context), "classifyIndustry",
                new NoParamsCacheForm(ClassifyBean.class, "classifyIndustry"));
    }

    @Override
    public void dataList(SubscriberOnNextListener subscribe, Context context, ParkForm form) {
        // List and map take the same ParkForm, so one filled form can drive both views. Only the
        // subscriber differs: a ProgressSubscriber here, and a MapProgressSubscriber for the map.
        ApiUtil.executeMethod(new ProgressSubscriber<>(subscribe, context), "parkDataList", form);
    }

    @Override
    public void dataMap(SubscriberOnNextListener listener, Context context, ParkForm form) {
        ApiUtil.executeMethod(new MapProgressSubscriber<>(listener, context), "parkGeo", form);
    }
}
