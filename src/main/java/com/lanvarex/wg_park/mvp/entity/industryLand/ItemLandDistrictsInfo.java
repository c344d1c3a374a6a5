/*
 * One node of a two-level area tree for the industry-land filter: a city node holds its districts
 * in sub, and each district is again an ItemLandDistrictsInfo. Besides the fields the server
 * sends, the client flips check to mark a selection, and getNameEllipsize derives a display form
 * of name.
 */
package com.lanvarex.wg_park.mvp.entity.industryLand;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 产业用地筛选的区域树：城市 - 区县（sub）
 */

public class ItemLandDistrictsInfo implements Serializable {
    private String name;
    /**
     * 区域代码
     */
    private String value;
    private String latitude;
    private String longitude;
    private ArrayList<ItemLandDistrictsInfo> sub;
    /**
     * 是否选中，只在客户端使用
     */
    private boolean check;

    /**
     * No-argument constructor for deserialization.
     */
    public ItemLandDistrictsInfo() {
    }

    /**
     * Builds a node with no coordinates and no children, so getLatitude, getLongitude and getSub
     * return null for it.
     */
    public ItemLandDistrictsInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取省略的名称（规则同 MinMaxValueInfo.getEllipsizeValue）
     */
    public String getNameEllipsize() {
        // Wraps name as the third argument of a throwaway MinMaxValueInfo with null min and max,
        // and returns that object's ellipsized value, so the shortening rule lives in one place.
        return new MinMaxValueInfo<Object, String>(null, null, name).getEllipsizeValue();
    }

    public String getValue() {
        return value;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public ArrayList<ItemLandDistrictsInfo> getSub() {
        return sub;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
