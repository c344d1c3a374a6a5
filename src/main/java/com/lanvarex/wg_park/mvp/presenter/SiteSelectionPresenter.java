/*
 * Contract for submitting a site selection form of five text values.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface SiteSelectionPresenter {
    void submitForm(String name, String mobilePhone, String address,String industry,String demand);
}
