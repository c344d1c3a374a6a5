/*
 * Contract for the main search screen's model: the inherited city-tree calls plus a keyword search
 * whose result goes to the given listener.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordsForm;

public interface SearchMainModel extends CityTreeModel {
    void searchKeyWords(SubscriberOnNextListener subscriberOnNextListener, Context context, KeyWordsForm keyWordsForm);
}
