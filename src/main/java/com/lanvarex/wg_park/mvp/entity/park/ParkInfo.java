/*
 * One read-only park list row extending MapMarkerInfo. It adds a cover image, an industry name and
 * a detail page address to the inherited fields.
 */
package com.lanvarex.wg_park.mvp.entity.park;

import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;

/**
 * @description 园区列表项
 */

public class ParkInfo extends MapMarkerInfo {
    private String cover;
    /**
     * 行业分类名称
     */
    private String industryName;
    /**
     * 详情页地址
     */
    private String wapUrl;

    public String getCover() {
        return cover;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getWapUrl() {
        return wapUrl;
    }
}
