package com.lanvarex.wg_park.mvp.eventBus;

public class OtherListActivityEvent {

    /**
     * 打开 OtherListActivity 前发送（粘性），type 为 ObjectTypeEnum 的 type（厂房 / 写字楼）
     */
    public static class IntentSticky {
        private String type;

        public IntentSticky(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
