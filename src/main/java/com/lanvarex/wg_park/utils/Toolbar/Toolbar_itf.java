/*
 * Callbacks that ToolbarUtil invokes for back-icon and right-control clicks.
 */
package com.lanvarex.wg_park.utils.Toolbar;

/**
 * ToolbarUtil回调
 */

public interface Toolbar_itf {
    void leftReturnOnclick();
    void rightBtnOnclickListener();
}
