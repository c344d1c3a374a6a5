/*
 * Contract for an area-range filter: the view lists MinMaxValueInfo options and takes a selection
 * together with its list index. It can then report back both the stored index and the selected
 * entry.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;

import java.util.ArrayList;

public interface ConditionAreaView {
    ArrayList<MinMaxValueInfo<Integer, String>> getConditionArea();
    void checkAreaCondition(MinMaxValueInfo<Integer, String> areaInfo, int position);
    int getAreaConditionPosition();
    MinMaxValueInfo<Integer, String> getCheckAreaInfo();
}
