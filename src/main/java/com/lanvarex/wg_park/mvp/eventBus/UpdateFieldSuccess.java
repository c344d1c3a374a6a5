/*
 * Holder for the event posted after a profile field update; success carries the result of that
 * update.
 */
package com.lanvarex.wg_park.mvp.eventBus;

public class UpdateFieldSuccess {

    /**
     * 用户资料修改完成后发送，设置页收到后重新加载
     */
    public static class UpdateSuccess {
        private boolean success;

        public UpdateSuccess(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
