/*
 * Contract between the district popup and its host: the host supplies the city tree and receives
 * the chosen city, region and street.
 */
package com.lanvarex.wg_park.weight.popupwindow.IndustryLand;

import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;

import java.util.ArrayList;

public interface IndustryCityPopView {

    ArrayList<ItemLandDistrictsInfo> returnCitytree();

    void cityResult(ItemLandDistrictsInfo cityInfo, ItemLandDistrictsInfo regioninfo,
                    ItemLandDistrictsInfo streetInfo);
}
