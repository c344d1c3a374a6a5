/*
 * Response bean extending BaseBean with the same shape as CityTreeBean: its entity is a CityInfo
 * list, null until set.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

import java.util.ArrayList;

public class ClassifyBean extends BaseBean {
    private ArrayList<CityInfo> entity;

    public ArrayList<CityInfo> getEntity() {
        return entity;
    }

    public void setEntity(ArrayList<CityInfo> entity) {
        this.entity = entity;
    }

}
