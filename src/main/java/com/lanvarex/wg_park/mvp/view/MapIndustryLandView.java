/*
 * Map screen contract for industrial land that adds map callbacks to single choice and region
 * picking. Markers arrive at two levels: aggregated GeoPolymerizeInfo groups and individual
 * HangGeoPointInfo points, alongside a raw HangGeoResultEntity result. A single point can be shown
 * in detail and its IndustryInfo loaded. Filter conditions and request errors are reported through
 * their own callbacks.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.industryLand.HangGeoPointInfo;
import com.lanvarex.wg_park.mvp.entity.industryLand.HangGeoResultEntity;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryInfo;
import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.IndustryCityPopView;

import java.util.List;

public interface MapIndustryLandView extends SingleSelectView, IndustryCityPopView {
    void requestGeoSuccess(HangGeoResultEntity hangGeoResultEntity);
    void initView();
    void initData();
    /**
     * Takes the aggregated marks, as opposed to the per-point marks that initDetailmark takes.
     */
    void initmark(List<GeoPolymerizeInfo> marks);
    void initDetailmark(List<HangGeoPointInfo> marks);
    void insertDetail(HangGeoPointInfo mapMarkerInfo);
    void initHouseDetail(IndustryInfo industryInfo);
    void getConditionBack(IndustryConditionBean conditionBean);
    void RequestError();
}
