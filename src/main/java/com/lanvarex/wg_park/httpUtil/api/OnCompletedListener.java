/*
 * Stores each response as JSON in the page cache under the form's cache key, for the cache path in
 * executeMethod.
 */
package com.lanvarex.wg_park.httpUtil.api;

import com.google.gson.Gson;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.cache.CacheDao;
import com.lanvarex.wg_park.httpUtil.cache.form.BaseForm;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;

public class OnCompletedListener<T> implements SubscriberOnNextListener<T> {
    private BaseForm baseForm;

    public OnCompletedListener(BaseForm baseForm) {
        this.baseForm = baseForm;
    }

    @Override
    public void onNext(T t) {
        // Each entry is kept for 86400 seconds (one day), and savePage replaces any earlier row
        // with the same key.
        if (baseForm.isCache()) {
            CacheDao.getInstance(WgParkApplication.context).savePage(baseForm.getCachekey(), new Gson().toJson(t), 86400);
        }
    }

}
