/*
 * Request body for logging in with a phone number and an SMS code; both values are fixed at
 * construction, and there are no setters.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import java.io.Serializable;

/**
 * @description 登录（验证码）请求实体类
 */

public class LoginCodeForm implements Serializable {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信验证码
     */
    private int code;

    public LoginCodeForm(String mobile, int code) {
        this.mobile = mobile;
        this.code = code;
    }
}
