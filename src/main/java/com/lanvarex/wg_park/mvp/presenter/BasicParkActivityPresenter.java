/*
 * Presenter contract with a single call that asks for the basic park data.
 */
package com.lanvarex.wg_park.mvp.presenter;

public interface BasicParkActivityPresenter {
    void getBasicPark();

}
