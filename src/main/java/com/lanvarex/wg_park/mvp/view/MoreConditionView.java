/*
 * Contract for a filter panel holding an area range and a sort choice. An area selection carries
 * its list index, and both the index and the entry can be read back. A sort selection carries only
 * the entry, and this interface has no getter for it.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;

import java.util.ArrayList;

public interface MoreConditionView {
    ArrayList<MinMaxValueInfo<Integer, String>> getConditionArea();
    void checkAreaCondition(MinMaxValueInfo<Integer, String> areaInfo, int position);
    ArrayList<MinMaxValueInfo<Integer, String>> getConditionSort();
    void checkSortCondition(MinMaxValueInfo<Integer, String> sortInfo);
    int getAreaConditionPosition();
    MinMaxValueInfo<Integer, String> getCheckAreaInfo();
}
