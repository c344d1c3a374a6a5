/*
 * Sends "getIndex" with an empty form, and sends "updateApp" with the platform and the version
 * name. Both requests wrap the caller's listener in a ProgressSubscriber.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsNoCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.UpdateAppForm;
import com.lanvarex.wg_park.utils.VersionUtil;

public class HomeModelImpl implements HomeModel {
    @Override
    public void index(SubscriberOnNextListener listener, Context context) {
        ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "getIndex", new NoParamsNoCacheForm());
    }

    @Override
    public void updateApp(SubscriberOnNextListener listener, Context context) {
        // The platform string is fixed to "android". The version name is read through VersionUtil
        // from the context on each call.
        ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "updateApp", new UpdateAppForm("android", VersionUtil.getVersionName(context)));
    }
}
