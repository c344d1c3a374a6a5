/*
 * Workshop counterpart of the office-building release model. CityTreeModelImpl supplies the
 * city-tree calls, and each added method wraps the listener in a ProgressSubscriber before handing
 * a named request to ApiUtil.executeMethod.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseWorkshopForm;

public class ReleaseWorkshopModelImpl extends CityTreeModelImpl implements ReleaseWorkshopModel{
    @Override
    public void releaseWorkshop(SubscriberOnNextListener onNextListener, Context context, ReleaseWorkshopForm obj) {
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
        ApiUtil.executeMethod(subscriber, "releaseWorkshop",obj);
    }

    @Override
    public void userWorkshopInfo(SubscriberOnNextListener onNextListener, Context context, int id) {
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
        // The id is passed as a plain int rather than wrapped in a form.
        ApiUtil.executeMethod(subscriber, "userWorkshopInfo",id);
    }
}
