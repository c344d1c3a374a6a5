/*
 * Industrial land list contract that joins single choice from SingleSelectView and region picking
 * from IndustryCityPopView. It adds callbacks for filter conditions, one page of list data, a
 * request error and the chosen trade, sort and time filters.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustrylistBean;
import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.IndustryCityPopView;

public interface IndustryLandView extends SingleSelectView, IndustryCityPopView {
    void conditionResponse(IndustryConditionBean condition);
    void dataList(IndustrylistBean industrylistBean);
    void requestError();
    //保存回执方法，主要用于保存筛选结果数据
    void moreSelectBack(MinMaxValueInfo<Integer, String> tradeInfo, MinMaxValueInfo<Integer, String> sortInfo);
    /**
     * Receives the time range as two plain strings, start first and end second.
     */
    void timeSelectBack(String startTime, String endTime);

}
