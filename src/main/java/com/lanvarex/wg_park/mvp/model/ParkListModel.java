/*
 * Declares the park list page's calls: an industry classification fetch, plus a list query and a
 * map query that share one ParkForm. It also inherits the region-tree overloads.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.park.ParkForm;

/**
 * 园区列表页
 */

public interface ParkListModel extends CityTreeModel {

    void classifyIndustry(SubscriberOnNextListener listener, Context context);

    void dataList(SubscriberOnNextListener subscribe, Context context, ParkForm form);

    void dataMap(SubscriberOnNextListener listener, Context context, ParkForm form);
}
