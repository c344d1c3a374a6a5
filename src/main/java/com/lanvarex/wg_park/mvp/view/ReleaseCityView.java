/*
 * Receives a picked region as id and name pairs for province, city and area.
 */
package com.lanvarex.wg_park.mvp.view;

public interface ReleaseCityView {
    void  selectCities(int provinceId, String provinceName, int cityId, String cityName, int areaId, String areaName);
}
