/*
 * Outer holder for the ObjInfo payload, which carries an office-building release item, a type
 * string and the item's list position.
 */
package com.lanvarex.wg_park.mvp.eventBus;

import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;

import java.io.Serializable;

public class EditObjEvent {
    /**
     * Writing an ObjInfo through Java serialization also writes objInfo, so it only succeeds if
     * ItemReleaseOfficeBuildInfo is itself Serializable.
     */
    public static class ObjInfo implements Serializable{
        private ItemReleaseOfficeBuildInfo objInfo;
        private String type;
        /**
         * Index of the item in its list, kept as given by the caller.
         */
        private int position;

        public ObjInfo(ItemReleaseOfficeBuildInfo objInfo, String type, int position) {
            this.objInfo = objInfo;
            this.type = type;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ItemReleaseOfficeBuildInfo getObjInfo() {
            return objInfo;
        }

        public void setObjInfo(ItemReleaseOfficeBuildInfo objInfo) {
            this.objInfo = objInfo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
