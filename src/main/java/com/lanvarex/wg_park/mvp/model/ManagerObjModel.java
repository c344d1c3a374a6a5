/*
 * Declares the management calls for the user's own objects: listing them, and switching them on,
 * switching them off, refreshing them or deleting them by id. Each call takes a type string that
 * selects which kind of object the ids belong to.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.otherList.ObjListBaseForm;

import java.util.List;

/**
 * 我的工作坊、我的产业楼
 */

public interface ManagerObjModel {
    void requestObjects(SubscriberOnNextListener listener, Context context, String type, ObjListBaseForm form);

    void onObjs(SubscriberOnNextListener listener, Context context, String type, List<Integer> objids);

    void offObjs(SubscriberOnNextListener listener, Context context, String type, List<Integer> objids);

    void refreshObjs(SubscriberOnNextListener listener, Context context, String type, List<Integer> objids);

    void deleteObjs(SubscriberOnNextListener listener, Context context, String type, List<Integer> objids);
}
