/*
 * Serves the workshop and office-building list page by picking an API method from the object type,
 * and inherits the region-tree requests from CityTreeModelImpl. Advert and list calls wrap the
 * listener in a ProgressSubscriber; map calls use a MapProgressSubscriber. Types other than
 * WORKSHOP and OFFICEBUILD issue no request, and a null type throws at equals.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.subscribers.MapProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.ProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.index.AdvertQueryForm;
import com.lanvarex.wg_park.mvp.entity.otherList.OtherListForm;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;

/**
 * 工作坊、产业楼列表页
 */

public class OtherListModelImpl extends CityTreeModelImpl implements OtherListModel {
    @Override
    public void advert(SubscriberOnNextListener listener, Context context, String type, int parkid) {
        // Both adverts call "universal_advert", and only the position code in the AdvertQueryForm
        // changes. For example, a workshop page with parkid 5 builds ("Advert", "WORKSHOP_TOP",
        // 5).
        if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "universal_advert",
                    new AdvertQueryForm("Advert", "WORKSHOP_TOP", parkid));// 工作坊广告
        } else if (type.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "universal_advert",
                    new AdvertQueryForm("Advert", "OFFICEBUILD_TOP", parkid));// 产业楼广告
        }
    }

    @Override
    public void workshopDataList(SubscriberOnNextListener listener, Context context, OtherListForm form, String objType) {
        // The form is forwarded unchanged, so the same OtherListForm can feed both this list call
        // and mapDataList.
        if (objType.equals(ObjectTypeEnum.WORKSHOP.getType())) {// 工作坊列表
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "workshopDataList", form);
        } else if (objType.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {// 产业楼列表
            ApiUtil.executeMethod(new ProgressSubscriber<>(listener, context), "officebuildDataList", form);
        }
    }

    @Override
    public void mapDataList(SubscriberOnNextListener listener, Context context, OtherListForm form, String objType) {
        if (objType.equals(ObjectTypeEnum.WORKSHOP.getType())) {// 工作坊列表地图
            // Map data comes from the Geo methods, which take the same form as the list methods
            // above.
            ApiUtil.executeMethod(new MapProgressSubscriber<>(listener, context), "workshopGeo", form);
        } else if (objType.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {// 产业楼列表地图
            ApiUtil.executeMethod(new MapProgressSubscriber<>(listener, context), "officebuildGeo", form);
        }
    }
}
