/*
 * Search pop-up contract for industrial land: the view supplies its district tree and receives the
 * chosen district, the keyword results and the condition data. It uses ItemLandDistrictsInfo and
 * KeysNamedEnty, where SearchPopView uses CityInfo and KeyWordBean.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.KeysNamedEnty;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;

import java.util.ArrayList;

public interface IndustySearchPopView {
    ArrayList<ItemLandDistrictsInfo> returnCityTree();
    void checkCityResponse(ItemLandDistrictsInfo city);
    void keywords(KeysNamedEnty keysNamedEnty);
    void conditionResponse(IndustryConditionBean condition);

}
