/*
 * View contract that adds view setup and delivery of a BasicParkBean to the selection methods of
 * CheckBasicView.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkBean;

public interface BasicParkActivityView extends CheckBasicView {
    void initView();

    void getBasicPark(BasicParkBean basicParkBean);
}
