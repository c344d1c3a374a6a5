/*
 * Contract for the office-building release model. On top of the inherited city-tree calls, it
 * loads a user's office-building record by id and submits a release form, and both report through
 * the listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ReleaseOfficebuildForm;

public interface ReleaseOfficeBuildModel extends CityTreeModel {
    void userOfficebuildInfo(SubscriberOnNextListener onNextListener, Context context, int id);
    void releaseOfficebuild(SubscriberOnNextListener onNextListener, Context context, ReleaseOfficebuildForm obj);
}
