/*
 * Request body for password login; account and password are set once in the constructor, and there
 * are no getters or setters.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import java.io.Serializable;

/**
 * @description 登录（密码）请求实体类
 */

public class LoginPwdForm implements Serializable {
    /**
     * 账号（手机号）
     */
    private String account;
    /**
     * 密码
     */
    private String password;

    public LoginPwdForm(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
