/*
 * Event payloads for the expired-login flow. The outer class reports that a request came back
 * unauthorized, and the nested classes travel between the page that hit the error and the hint
 * dialog. Each nested event carries the same from string, so a receiver compares from with its own
 * page name to decide whether the event is meant for it.
 */
package com.lanvarex.wg_park.mvp.entity.login;

/**
 * @description 登录失效（接口返回 401）事件，以及失效提示框相关的事件
 */

public class LoginInvalidEntity {
    private boolean invalid;

    public LoginInvalidEntity(boolean invalid) {
        this.invalid = invalid;
    }

    public boolean isInvalid() {
        return invalid;
    }

    /**
     * 打开 DialogHintActivity 前发送（粘性），from 为发起的页面，决定提示内容
     */
    public static class EventBusDialogHintEntity {
        private String from;

        public EventBusDialogHintEntity(String from) {
            this.from = from;
        }

        public String getFrom() {
            return from;
        }
    }

    /**
     * 提示框点击刷新后发送，from 对应的页面重新请求
     */
    public static class FreshRequestEntity {
        private String from;

        public FreshRequestEntity(String from) {
            this.from = from;
        }

        public String getFrom() {
            return from;
        }
    }

    /**
     * 提示框要求关闭当前页面（发布页）时发送
     */
    public static class FinishCurrent {
        private String from;

        public FinishCurrent(String from) {
            this.from = from;
        }

        public String getFrom() {
            return from;
        }
    }
}
