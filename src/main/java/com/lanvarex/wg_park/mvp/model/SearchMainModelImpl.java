/*
 * Runs the keyword search under the call name "keywords" and takes the city-tree calls from
 * CityTreeModelImpl.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.NoneProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordsForm;

public class SearchMainModelImpl extends CityTreeModelImpl implements SearchMainModel {
    @Override
    public void searchKeyWords(SubscriberOnNextListener subscriberOnNextListener, Context context, KeyWordsForm keyWordsForm) {
        // Wraps the listener in NoneProgressSubscriber, not the ProgressSubscriber used by the
        // release and registration models.
        NoneProgressSubscriber subscriber = new NoneProgressSubscriber(subscriberOnNextListener, context);
        ApiUtil.executeMethod(subscriber, "keywords", keyWordsForm);
    }
}
