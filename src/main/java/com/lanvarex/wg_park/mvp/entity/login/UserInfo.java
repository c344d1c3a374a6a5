/*
 * Profile of the logged-in user, delivered inside LoginResponseBean. There are no setters, so
 * every value stays exactly as the server sent it, and a local edit has to produce a new instance.
 * mobile and hideMobile hold the full number and the partly hidden number side by side, so a
 * screen can show either one without masking it itself.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import java.io.Serializable;

/**
 * @description 用户信息
 */

public class UserInfo implements Serializable {
    private String mobile;
    /**
     * 隐藏中间几位的手机号
     */
    private String hideMobile;
    private String nickName;
    /**
     * 性别（男 / 女）
     */
    private String gender;
    private String cityName;
    /**
     * 所属园区
     */
    private String park;
    /**
     * 服务年限
     */
    private int serviceYear;
    /**
     * 个人简介
     */
    private String brief;
    /**
     * 从业经历
     */
    private String undergo;
    /**
     * 头像地址
     */
    private String photo;

    public String getMobile() {
        return mobile;
    }

    public String getHideMobile() {
        return hideMobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPark() {
        return park;
    }

    public int getServiceYear() {
        return serviceYear;
    }

    public String getBrief() {
        return brief;
    }

    public String getUndergo() {
        return undergo;
    }

    public String getPhoto() {
        return photo;
    }
}
