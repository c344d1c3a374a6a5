/*
 * Implements the office-building release model. The city-tree requests come from
 * CityTreeModelImpl, and each of the two added calls wraps the caller's listener in a
 * ProgressSubscriber before passing a named request to ApiUtil.executeMethod.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseOfficebuildForm;

public class ReleaseOfficebuildModelImpl extends CityTreeModelImpl implements   ReleaseOfficeBuildModel{
        @Override
        public void releaseOfficebuild(SubscriberOnNextListener onNextListener, Context context, ReleaseOfficebuildForm releaseOfficebuildForm) {
            ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
            ApiUtil.executeMethod(subscriber, "releaseOfficebuild",releaseOfficebuildForm);
        }

    @Override
    public void userOfficebuildInfo(SubscriberOnNextListener onNextListener, Context context, int id) {
        ProgressSubscriber subscriber = new ProgressSubscriber(onNextListener, context);
        // Unlike releaseOfficebuild, this method passes the id to executeMethod as a bare int,
        // with no form object around it.
        ApiUtil.executeMethod(subscriber, "userOfficebuildInfo",id);
    }
}
