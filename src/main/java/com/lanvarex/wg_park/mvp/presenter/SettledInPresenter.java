/*
 * Contract for submitting obejctName, address and mobile as one form.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface SettledInPresenter {
    void submitForm(String obejctName,String address,String mobile);
}
