/*
 * Contract for managing a user's released listings. The view receives a UserObjectsBean list and
 * forwards each row action with that row's ItemReleaseOfficeBuildInfo and list position. It then
 * gets a separate success callback for each of the refresh, offline, online and delete operations.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.mvp.entity.releaseObj.UserObjectsBean;

public interface ManageObjView {
    void dataListResponse(UserObjectsBean userObjectsBean);
    //对列表操作的监听事件
    void onEditClick(ItemReleaseOfficeBuildInfo itemReleaseOfficeBuildInfo, int position);
    void onOffClick(ItemReleaseOfficeBuildInfo itemReleaseOfficeBuildInfo, int position);
    void onlineClick(ItemReleaseOfficeBuildInfo itemReleaseOfficeBuildInfo, int position);
    void onDelClick(ItemReleaseOfficeBuildInfo itemReleaseOfficeBuildInfo, int position);
    /**
     * Takes only a list index, with no listing object.
     */
    void checkPosition(int position);
    void onRefreshClick(ItemReleaseOfficeBuildInfo built, int position);
    /**
     * None of the success callbacks carries an item or a position, so any update to a single row
     * needs the position kept from the earlier action call.
     */
    void refreshSuccess();
    void offSuccess();
    void onLineSuccess();
    void deleteSuccess();

}
