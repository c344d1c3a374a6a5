/*
 * Settings contract that inherits field updates and adds a refresh of user data.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface SettingActivityPresenter extends UpdateFieldPresenter {
    void refresh();
}
