/*
 * Wraps a response carrying one ReleaseOfficebuildForm as its entity, alongside whatever BaseBean
 * holds.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

public class EditOfficebuildBean extends BaseBean {
    private ReleaseOfficebuildForm entity;

    public ReleaseOfficebuildForm getEntity() {
        return entity;
    }

    public void setEntity(ReleaseOfficebuildForm entity) {
        this.entity = entity;
    }
}
