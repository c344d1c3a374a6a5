/*
 * Event naming one profile field and its new text value. FieldEnum gives each field two strings: a
 * lowercase key from field() and a Chinese display label from fieldName().
 */
package com.lanvarex.wg_park.mvp.eventBus;

public class UpdateFieldEvent {
    private FieldEnum field;
    private String value;

    public UpdateFieldEvent(FieldEnum field, String value) {
        this.field = field;
        this.value = value;
    }

    public FieldEnum getField() {
        return field;
    }

    public void setField(FieldEnum field) {
        this.field = field;
    }

    public String getValue() {
        // A null value reads back as "", so receivers can use the result directly.
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Every constant is handled in both switches below, so neither method returns its starting "".
     */
    public enum FieldEnum {
        COMPANY, NICKNAME, PHOTO, GENDER, CITYID, PARK, SERVICE, BRIEF, UNDERGO;

        /**
         * The key is the constant's name in lowercase, for example CITYID gives "cityid" and
         * UNDERGO gives "undergo".
         */
        public String field() {
            String str = "";
            switch (this) {
                case COMPANY:
                    str = "company";
                    break;
                case NICKNAME:
                    str = "nickname";
                    break;
                case PHOTO:
                    str = "photo";
                    break;
                case GENDER:
                    str = "gender";
                    break;
                case CITYID:
                    str = "cityid";
                    break;
                case PARK:
                    str = "park";
                    break;
                case SERVICE:
                    str = "service";
                    break;
                case BRIEF:
                    str = "brief";
                    break;
                case UNDERGO:
                    str = "undergo";
                    break;
            }
            return str;
        }

        /**
         * Gives the Chinese label shown for the field, for example NICKNAME gives "姓名" and BRIEF
         * gives "个人简介".
         */
        public String fieldName() {
            String str = "";
            switch (this) {
                case COMPANY:
                    str = "所属公司";
                    break;
                case NICKNAME:
                    str = "姓名";
                    break;
                case PHOTO:
                    str = "照片";
                    break;
                case GENDER:
                    str = "性别";
                    break;
                case CITYID:
                    str = "城市";
                    break;
                case PARK:
                    str = "所属园区";
                    break;
                case SERVICE:
                    str = "服务年限";
                    break;
                case BRIEF:
                    str = "个人简介";
                    break;
                case UNDERGO:
                    str = "从业经历";
                    break;
            }
            return str;
        }
    }
}
