/*
 * Registration request body: name, park name, phone number and the SMS code received earlier. All
 * four values are fixed in the constructor, and the class has no accessors.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import java.io.Serializable;

/**
 * @description 注册请求实体类
 */

public class SignUpForm implements Serializable {
    /**
     * 姓名
     */
    private String name;
    /**
     * 所属园区
     */
    private String parkName;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信验证码
     */
    private int code;

    public SignUpForm(String name, String parkName, String mobile, int code) {
        this.name = name;
        this.parkName = parkName;
        this.mobile = mobile;
        this.code = code;
    }
}
