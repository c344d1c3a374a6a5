/*
 * Shared contract for release forms that joins region choice, photo handling and STSView. It adds
 * callbacks for the city tree, a single-choice prompt given a title, and the saved listing.
 */
package com.lanvarex.wg_park.mvp.view;

import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.entity.releaseObj.ItemReleaseOfficeBuildInfo;
import com.lanvarex.wg_park.utils.img.ALiOSSupload.STSView;

public interface ReleaseObjView extends ReleaseCityView, SelectPhotoView, STSView {
    void cityTree(CityTreeBean cityTree);
    //单选
    void choiceSingle(String tittle);
    //接受回执
    void releaseSuccess(ItemReleaseOfficeBuildInfo info);
}
