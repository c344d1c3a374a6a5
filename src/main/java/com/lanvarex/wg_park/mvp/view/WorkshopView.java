/*
 * Workshop list screen contract that joins single choice, price filtering and region picking. It
 * adds callbacks for adverts, list data and their errors, and for the city tree. trade returns an
 * int from the view.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.index.AdvertResponseBean;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListBean;

public interface WorkshopView extends SingleSelectView, ConditionView, CityPopView {
    void advertError();
    void dataListResponse(OtherListBean otherListBean);
    void cityTree(CityTreeBean cityTree);
    void advertResponse(AdvertResponseBean advert);
    void datalistError();
    int trade();
}
