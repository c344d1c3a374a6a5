/*
 * Supplies the industrial land map with filter conditions from "industryCondition" and point data
 * from "industryGeoList". The conditions use a NoneProgressSubscriber and the map query uses a
 * MapProgressSubscriber.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.MapProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.NoneProgressSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryListForm;

/**
 * 产业用地-地图
 */

public class MapHangPublicityModelImpl implements MapHangPublicityActivityModel {
    @Override
    public void getCondition(SubscriberOnNextListener listener, Context context) {
        ApiUtil.executeMethod(new NoneProgressSubscriber<>(listener, context), "industryCondition",
                new NoParamsCacheForm(IndustryConditionBean.class, "industryCondition"));
    }

    /**
     * 地图点数据
     */
    @Override
    public void getLandGeo(SubscriberOnNextListener listener, Context context, IndustryListForm form) {
        // The form must be non-null. Zoom is set to 16 only when a keyword is present; with a null
        // or empty keyword, the caller's zoom stays as it was. The change is made on the caller's
        // own form object, so it remains set if that form is reused.
        if (!TextUtils.isEmpty(form.getKeyWord())) {// 关键字搜索时设置缩放级别
            form.setZoom(16);
        }
        ApiUtil.executeMethod(new MapProgressSubscriber<>(listener, context), "industryGeoList", form);
    }
}
