/*
 * Contract for sending an UpdateFieldForm, with the outcome delivered to the listener;
 * SettingActivityModel extends it.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.login.UpdateFieldForm;

public interface UpdateFieldModel {
    void updateField(SubscriberOnNextListener onNextListener, Context context, UpdateFieldForm obj);

}
