/*
 * Generic single-choice contract: the view supplies CityInfo options and receives the one that was
 * picked.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.index.CityInfo;

import java.util.ArrayList;

public interface SingleSelectView {
    ArrayList<CityInfo> singleInfos();

    void singleChoiceResult(CityInfo itemInfo);
}
