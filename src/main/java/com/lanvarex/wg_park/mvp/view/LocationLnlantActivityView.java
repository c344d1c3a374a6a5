/*
 * Setup contract with separate hooks for building views and loading data.
 */
package com.lanvarex.wg_park.mvp.view;

public interface LocationLnlantActivityView {
    void initView();
    void initData();
}
