/*
 * Contract for marking one BasicParkInfo as checked and for returning the current list of
 * BasicParkInfo search results.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.releaseObj.BasicParkInfo;

import java.util.List;

public interface CheckBasicView {
    void checkBasic(BasicParkInfo parkInfo);

    List<BasicParkInfo> returnSearchInfos();
}
