/*
 * Search pop-up contract: the view supplies its CityInfo tree and receives a chosen city, keywords
 * and a fresh city tree. It also receives a chosen type as a name with a numeric id.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.index.KeyWordBean;

import java.util.ArrayList;

public interface SearchPopView {
    ArrayList<CityInfo> returnCityTree();
    void checkCityResponse(CityInfo city);
    void keywords(KeyWordBean keywords);
    void cityTree(CityTreeBean cityTree);
    void checkTypeResponse(String classify, int classifyId);
}
