/*
 * Read-only record of one listed land parcel: there are no setters or constructor arguments, so
 * every field is filled by deserialization and afterwards only read through the getters.
 * Implementing Serializable lets a whole parcel be stored as a Serializable extra.
 */
package com.lanvarex.wg_park.mvp.entity.industryLand;

import java.io.Serializable;

/**
 * @description 挂牌地块
 */

public class IndustryInfo implements Serializable {
    /**
     * 地块编号（详情页 id）
     */
    private int objectid;
    /**
     * 地块名称
     */
    private String dkmc;
    /**
     * 公告地块编号
     */
    private String ggdkbh;
    /**
     * 规划用途
     */
    private String ghyt;
    /**
     * 起始价（万元）
     */
    private double qsj;
    /**
     * 出让面积
     */
    private double crmj;
    /**
     * 城市
     */
    private String cs;
    /**
     * 区县
     */
    private String qx;

    public int getObjectid() {
        return objectid;
    }

    public String getDkmc() {
        return dkmc;
    }

    public String getGgdkbh() {
        return ggdkbh;
    }

    public String getGhyt() {
        return ghyt;
    }

    /**
     * qsj is returned as the raw double, so any rounding or unit text for display has to be added
     * by the caller.
     */
    public double getQsj() {
        return qsj;
    }

    public double getCrmj() {
        return crmj;
    }

    public String getCs() {
        return cs;
    }

    public String getQx() {
        return qx;
    }
}
