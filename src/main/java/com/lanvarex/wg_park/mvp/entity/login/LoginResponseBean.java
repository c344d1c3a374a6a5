/*
 * Response for login and user-info refresh, extending BaseBean. sessionId is read-only, while
 * setUserInfo replaces the stored user data without touching the session.
 */
package com.lanvarex.wg_park.mvp.entity.login;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

/**
 * @description 登录 / 刷新用户信息返回：会话编号和用户信息
 */

public class LoginResponseBean extends BaseBean {
    /**
     * 会话编号，请求头 W-Session 带上
     */
    private String sessionId;
    private UserInfo userInfo;

    public String getSessionId() {
        return sessionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
