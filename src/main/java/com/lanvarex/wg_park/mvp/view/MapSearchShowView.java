/*
 * Callback for showing the detail of one MapMarkerInfo picked on a map.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.map.MapMarkerInfo;

public interface MapSearchShowView {
    void insertDetail(MapMarkerInfo mapMarkerInfo);

}
