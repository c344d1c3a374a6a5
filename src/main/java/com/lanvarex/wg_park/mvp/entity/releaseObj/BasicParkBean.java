/*
 * Wraps a response whose entity is a list of ItemBasicParkInfo entries, on top of the fields
 * BaseBean supplies.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

import java.util.ArrayList;

/**
 * @description 园区实体类
 */

public class BasicParkBean extends BaseBean {
    private ArrayList<ItemBasicParkInfo> entity;

    public ArrayList<ItemBasicParkInfo> getEntity() {
        return entity;
    }

    public void setEntity(ArrayList<ItemBasicParkInfo> entity) {
        this.entity = entity;
    }
}
