/*
 * An immutable value object: the name, the icon resource id and the target class are fixed by the
 * constructor and only read afterwards.
 */
package com.lanvarex.wg_park.mvp.entity;

/**
 * @description 我的页面菜单项：标题、图标资源和跳转的 Activity（为 null 时不跳转）
 */

public class MineTermEntity {
    private String name;
    private int sourceId;
    private Class aClass;

    public MineTermEntity(String name, int sourceId, Class aClass) {
        this.name = name;
        this.sourceId = sourceId;
        this.aClass = aClass;
    }

    public String getName() {
        return name;
    }

    public int getSourceId() {
        return sourceId;
    }

    public Class getaClass() {
        return aClass;
    }
}
