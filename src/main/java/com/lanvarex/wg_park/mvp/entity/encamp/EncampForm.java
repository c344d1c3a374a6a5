/*
 * Holds three strings set once by the constructor; with no accessors the object is only built and
 * passed on whole.
 */
package com.lanvarex.wg_park.mvp.entity.encamp;

import java.io.Serializable;

/**
 * @description 入驻申请请求实体类
 */

public class EncampForm implements Serializable {
    /**
     * 园区名称
     */
    private String objectName;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 联系电话
     */
    private String mobile;

    public EncampForm(String objectName, String contact, String mobile) {
        this.objectName = objectName;
        this.contact = contact;
        this.mobile = mobile;
    }
}
