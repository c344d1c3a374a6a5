/*
 * Holder for the login or sign-up success event; receivers read from to tell which flow the
 * success came from.
 */
package com.lanvarex.wg_park.mvp.eventBus;

public class LoginSuccessEvent {

    /**
     * 登录 / 注册成功事件，from 为来源（RegistActivity、to_selected、SettingActivity、LoginSuccess）
     */
    public static class LoginEevent {
        private String from;

        public LoginEevent(String from) {
            this.from = from;
        }

        public String getFrom() {
            return from;
        }
    }
}
