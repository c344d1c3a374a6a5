/*
 * Declares the workshop and office-building list page's calls: a top advert, a list query and map
 * data, each choosing its endpoint by an object type string. It also inherits both region-tree
 * overloads.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListForm;

/**
 * 工作坊、产业楼列表页
 */

public interface OtherListModel extends CityTreeModel {
    void advert(SubscriberOnNextListener listener, Context context, String type, int parkid);

    void workshopDataList(SubscriberOnNextListener listener, Context context, OtherListForm form, String objType);

    void mapDataList(SubscriberOnNextListener listener, Context context, OtherListForm form, String type);
}
