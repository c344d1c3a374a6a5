/*
 * City tree, industry classes, and park data fetched as a list or for a map.
 */
package com.lanvarex.wg_park.mvp.presenter;

import com.lanvarex.wg_park.mvp.entity.park.ParkForm;

public interface ParkListPresenter {
    void cityTree(String token);
    void classify();
    void dataList(ParkForm parkForm);
    void dataMap(ParkForm parkForm);
}
