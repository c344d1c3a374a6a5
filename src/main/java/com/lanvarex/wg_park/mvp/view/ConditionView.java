/*
 * Contract for a price-range filter with the same shape as the area filter: a list of options, a
 * selection with its index, and getters for the current index and entry. It also receives the
 * results of a price seek bar and of a combined pick.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;

import java.util.ArrayList;

public interface ConditionView {
    ArrayList<MinMaxValueInfo<Integer, String>> getConditionPrice();
    void checkPriceCondition(MinMaxValueInfo<Integer, String> priceInfo, int postion);
    int getPriceConditionPosition();
    MinMaxValueInfo<Integer, String> getCheckPriceInfo();
    //回调方法
    void priceSeekBarSelectBack(MinMaxValueInfo<Integer, String> priceInfo);
    /**
     * Receives two ranges in one call, the area range first and the sort choice second.
     */
    void moreSelectBack(MinMaxValueInfo<Integer, String> area, MinMaxValueInfo<Integer, String> sortInfo);
}
