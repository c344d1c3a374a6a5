/*
 * Events for the publish flow. Before opening the park picker, a publish page posts FromEvent with
 * its type. The picker answers with a ParkCheckEvent carrying the same type and the chosen park,
 * so only the matching page takes it. After an edit is published, ReleaseSuccessEvent carries the
 * updated row, its position in the management list, and the type.
 */
package com.lanvarex.wg_park.mvp.eventBus;

import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkInfo;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;

public class ReleaseObjEvent {

    /**
     * 发布页打开选择园区页前发送（粘性），type 为发布的类型
     */
    public static class FromEvent {
        private String type;

        public FromEvent(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 选好园区后发回给 type 对应的发布页
     */
    public static class ParkCheckEvent {
        private String type;
        private BasicParkInfo info;

        /**
         * Built empty and filled through setType and setInfo, so type and info stay null until
         * they are set.
         */
        public ParkCheckEvent() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public BasicParkInfo getInfo() {
            return info;
        }

        public void setInfo(BasicParkInfo info) {
            this.info = info;
        }
    }

    /**
     * 编辑发布成功后发送，管理列表替换 position 行
     */
    public static class ReleaseSuccessEvent {
        private ItemReleaseOfficeBuildInfo info;
        private int position;
        private String type;

        public ReleaseSuccessEvent(ItemReleaseOfficeBuildInfo info, int position, String type) {
            this.info = info;
            this.position = position;
            this.type = type;
        }

        public ItemReleaseOfficeBuildInfo getInfo() {
            return info;
        }

        public int getPosition() {
            return position;
        }

        public String getType() {
            return type;
        }
    }
}
