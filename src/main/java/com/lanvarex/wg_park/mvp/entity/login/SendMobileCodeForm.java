/*
 * Request body for sending an SMS code, holding only the phone number given at construction.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import java.io.Serializable;

/**
 * @description 发送短信验证码请求实体类
 */

public class SendMobileCodeForm implements Serializable {
    /**
     * 手机号
     */
    private String mobile;

    public SendMobileCodeForm(String mobile) {
        this.mobile = mobile;
    }
}
