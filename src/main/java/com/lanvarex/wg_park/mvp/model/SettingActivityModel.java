/*
 * Settings-screen contract: a no-argument refresh call plus the updateField call inherited from
 * UpdateFieldModel.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;

public interface SettingActivityModel extends UpdateFieldModel {
    void refresh(SubscriberOnNextListener onNextListener, Context context);

}
