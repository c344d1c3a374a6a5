/*
 * Publish request for an office building, extending ReleaseWorkshopForm with renovation and
 * property fee.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import com.lanvarex.wg_park.utils.TextBuildUtils;

/**
 * @description 发布写字楼的请求实体（同发布厂房，不填安装容量、结构，多了装修和物业费）
 */

public class ReleaseOfficebuildForm extends ReleaseWorkshopForm {
    /**
     * 装修
     */
    private String renovation;
    /**
     * 物业费
     */
    private Number propertyFee;

    public String getRenovation() {
        return renovation;
    }

    public void setRenovation(String renovation) {
        this.renovation = renovation;
    }

    /**
     * Returns text, not a number. A fee of 3 becomes "3.0" through doubleValue before
     * TextBuildUtils.subZeroAndDot receives it, and a null fee passes an empty string instead.
     */
    public String getPropertyFee() {
        return TextBuildUtils.subZeroAndDot(propertyFee == null ? "" : String.valueOf(propertyFee.doubleValue()));
    }

    public void setPropertyFee(Number propertyFee) {
        this.propertyFee = propertyFee;
    }
}
