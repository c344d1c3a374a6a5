/*
 * A park offered for selection, read-only once deserialized. It carries the park's id, coordinates
 * and address, plus both the codes and the names of its city and district. district and regionName
 * both hold district names but come from separate response fields.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import java.io.Serializable;

/**
 * @description 可选择的园区
 */

public class BasicParkInfo implements Serializable {
    /**
     * 园区编号
     */
    private int id;
    private String name;
    private double lng;
    private double lat;
    private String address;
    /**
     * 城市代码
     */
    private int cityId;
    /**
     * 归属区县代码
     */
    private int regionId;
    /**
     * 所属区县名称
     */
    private String district;
    private String cityName;
    private String regionName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getAddress() {
        return address;
    }

    public int getCityId() {
        return cityId;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }
}
