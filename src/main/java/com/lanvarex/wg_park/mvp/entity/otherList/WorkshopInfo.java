/*
 * One factory or office list row, extending MapMarkerInfo and adding its own read-only fields.
 * area arrives as ready-made display text, and tags is returned as the array itself.
 */
package com.lanvarex.wg_park.mvp.entity.otherList;

import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;

/**
 * @description 厂房 / 写字楼列表项
 */

public class WorkshopInfo extends MapMarkerInfo {
    private String cover;
    /**
     * 图片数量
     */
    private int images;
    /**
     * 面积（显示文字）
     */
    private String area;
    private String lastUpdateDateTime;
    private String[] tags;
    /**
     * 详情页地址
     */
    private String wapUrl;

    public String getCover() {
        return cover;
    }

    public int getImages() {
        return images;
    }

    public String getArea() {
        return area;
    }

    public String getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public String[] getTags() {
        return tags;
    }

    public String getWapUrl() {
        return wapUrl;
    }
}
