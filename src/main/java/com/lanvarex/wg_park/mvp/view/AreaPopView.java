/*
 * Callback contract through which an area range chosen on a seek bar is handed back as a
 * MinMaxValueInfo.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.otherList.MinMaxValueInfo;

public interface AreaPopView {
    void areaSeekBarSelectBack(MinMaxValueInfo<Integer, String> areaInfo);
}
