/*
 * Request body shared by the park list and the park map: a keyword, city, district and industry
 * filters, plus the zoom level and the latitude and longitude ranges for the map. Apart from the
 * keyword getter, the fields are write-only. A setter left uncalled leaves its int at 0 or its
 * range null. The page number comes from ObjListBaseForm.
 */
package com.lanvarex.wg_park.mvp.entity.park;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxForm;
import com.lanvarex.wg_park.mvp.entity.otherList.ObjListBaseForm;

/**
 * @description 园区列表 / 地图请求实体类
 */

public class ParkForm extends ObjListBaseForm {
    /**
     * 搜索关键字内容
     */
    private String keyWord;
    /**
     * 城市代码
     */
    private int cityId;
    /**
     * 归属区县代码
     */
    private int regionId;
    /**
     * 行业分类代码
     */
    private int industryId;
    /**
     * 地图缩放大小
     */
    private int zoom;
    /**
     * 纬度 - 最小值，最大值
     */
    private MinMaxForm<Double> lat;
    /**
     * 经度 - 最小值，最大值
     */
    private MinMaxForm<Double> lng;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setLat(MinMaxForm<Double> lat) {
        this.lat = lat;
    }

    public void setLng(MinMaxForm<Double> lng) {
        this.lng = lng;
    }
}
