/*
 * Receives a picked entry at each level: city, region or street.
 */
package com.lanvarex.wg_park.weight.popupwindow.listCity;

import com.lanvarex.wg_park.mvp.entity.index.CityInfo;

public interface CityCheckView
{
    void cityReturn(CityInfo cityInfo);

    void regionReturn(CityInfo cityInfo);

    void streetReturn(CityInfo cityInfo);
}
