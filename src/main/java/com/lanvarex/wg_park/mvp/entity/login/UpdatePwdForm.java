/*
 * Request body for resetting or changing the password, checked by an SMS code. The phone number,
 * new password and code are all fixed at construction.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import java.io.Serializable;

/**
 * @description 找回 / 修改密码请求实体类
 */

public class UpdatePwdForm implements Serializable {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 新密码
     */
    private String password;
    /**
     * 短信验证码
     */
    private int code;

    public UpdatePwdForm(String mobile, String password, int code) {
        this.mobile = mobile;
        this.password = password;
        this.code = code;
    }
}
