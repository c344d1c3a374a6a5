/*
 * Calls the API method "parkSelected" through ApiUtil. It wraps the caller's listener in a
 * CacheProgressSubscriber and passes a no-parameter form that names BasicParkBean as the response
 * type.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.cache.CacheProgressSubscriber;
import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkBean;

public class BasicParkActivityModelImpl implements BasicParkActivityModel {
    @Override
    public void getBasicPark(SubscriberOnNextListener listener, Context context) {
        // The method name appears here twice, once as the method and once as the form's key, so
        // renaming the endpoint means editing both strings.
        ApiUtil.executeMethod(new CacheProgressSubscriber<>(listener, context),
                "parkSelected",
                new NoParamsCacheForm(BasicParkBean.class, "parkSelected"));
    }
}
