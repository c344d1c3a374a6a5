/*
 * Wrapper around the NaviBean destination behind the title-bar navigation button.
 */
package com.lanvarex.wg_park.mvp.entity.webview;

/**
 * @description 标题栏上的导航按钮数据
 */

public class NaviBarEntity {
    private NaviBean navi;

    public NaviBean getNavi() {
        return navi;
    }
}
