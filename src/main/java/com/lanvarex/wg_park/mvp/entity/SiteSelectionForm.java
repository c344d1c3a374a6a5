/*
 * All five fields are set once in the constructor and there are no accessors, so the object is
 * only built and then sent or serialized whole.
 */
package com.lanvarex.wg_park.mvp.entity;

import java.io.Serializable;

/**
 * @description 选址委托请求实体类
 */

public class SiteSelectionForm implements Serializable {
    /**
     * 选址类型（ObjectTypeEnum 的 type：workshop / officebuild / industryland）
     */
    private String type;
    /**
     * 园区名称
     */
    private String name;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 联系电话
     */
    private String mobile;
    /**
     * 需求描述
     */
    private String demand;

    public SiteSelectionForm(String type, String name, String contact, String mobile, String demand) {
        this.type = type;
        this.name = name;
        this.contact = contact;
        this.mobile = mobile;
        this.demand = demand;
    }
}
