/*
 * Callbacks the district adapters use to report a tapped entry at the city, region or street level
 * back to the popup.
 */
package com.lanvarex.wg_park.weight.popupwindow.IndustryLand;

import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;

public interface IndustryCityView {
    void cityReturn(ItemLandDistrictsInfo itemLandDistrictsInfo);

    void regionReturn(ItemLandDistrictsInfo itemLandDistrictsInfo);

    void streetReturn(ItemLandDistrictsInfo itemLandDistrictsInfo);
}
