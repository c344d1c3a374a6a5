/*
 * Park list screen contract that joins single choice and region picking with callbacks for
 * classification items and the city tree. It also receives one page of park list data or its
 * error.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.index.ClassifyBean;
import com.lanvarex.wg_park.mvp.entity.park.ParkListBean;

public interface ParkActivityView extends SingleSelectView, CityPopView {
    void classifyItems(ClassifyBean classifyBean);

    void cityTree(CityTreeBean cityTree);
    //获取列表结束
    void dataListResponse(ParkListBean parkListBean);
    void dataListError();
}
