/*
 * Wraps a response carrying one ReleaseWorkshopForm as its entity, so a workshop form can be read
 * from a BaseBean result.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

public class EditWorkshopBean extends BaseBean {
    private ReleaseWorkshopForm entity;


    public ReleaseWorkshopForm getEntity() {
        return entity;
    }

    public void setEntity(ReleaseWorkshopForm entity) {
        this.entity = entity;
    }
}
