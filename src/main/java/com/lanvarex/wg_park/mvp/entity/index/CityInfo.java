/*
 * One node of a tree: children nests nodes of the same type, and lat and lng give its position.
 * check is the only field with a setter and marks choices in the UI. The two-argument constructor
 * builds a node by hand from a name and an id.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 城市 - 区县 - 街道树的节点，也用作行业分类、交易方式等选项
 */

public class CityInfo implements Serializable {
    private int id;
    private String name;
    private double lat;
    private double lng;
    private ArrayList<CityInfo> children;
    /**
     * 是否选中，只在客户端使用
     */
    private boolean check;

    public CityInfo() {
    }

    public CityInfo(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取省略的名称（规则同 MinMaxValueInfo.getEllipsizeValue）
     */
    public String getNameEllipsize() {
        // Wraps name in a throwaway MinMaxValueInfo whose first two values are null, only to reuse
        // its ellipsizing.
        return new MinMaxValueInfo<Object, String>(null, null, name).getEllipsizeValue();
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public ArrayList<CityInfo> getChildren() {
        return children;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
