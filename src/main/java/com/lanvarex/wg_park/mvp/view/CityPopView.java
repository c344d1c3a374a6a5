/*
 * Contract for a three-level region picker: the view supplies the CityInfo tree and receives the
 * chosen province, city and area together.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.index.CityInfo;

import java.util.ArrayList;

public interface CityPopView {
    ArrayList<CityInfo> returnCitytree();

    void cityResult(CityInfo province, CityInfo city, CityInfo area);
}
