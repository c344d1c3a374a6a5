/*
 * Contract for the workshop release model. Besides the inherited city-tree calls, it loads a
 * user's workshop record by id and submits a release form, and both report through the listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseWorkshopForm;

public interface ReleaseWorkshopModel extends CityTreeModel {
    void userWorkshopInfo(SubscriberOnNextListener onNextListener, Context context, int id);
    void releaseWorkshop(SubscriberOnNextListener onNextListener, Context context, ReleaseWorkshopForm obj);
}
