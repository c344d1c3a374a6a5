/*
 * Response bean extending BaseBean whose entity field carries a list of CityInfo entries, which is
 * null until set.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

import java.util.ArrayList;

public class CityTreeBean extends BaseBean {

    private ArrayList<CityInfo> entity;

    public ArrayList<CityInfo> getEntity() {
        return entity;
    }

    public void setEntity(ArrayList<CityInfo> entity) {
        this.entity = entity;
    }
}
