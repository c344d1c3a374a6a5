/*
 * Fetches a region tree by choosing among four API methods according to the object type. Every
 * branch wraps the listener in a CacheNoProgressSubscriber. The two-argument overload delegates
 * with an empty type, so it follows the default branch. OtherListModelImpl and ParkListModelImpl
 * extend this class to inherit both overloads.
 */
package com.lanvarex.wg_park.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.lanvarex.wg_park.httpUtil.api.ApiUtil;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsCacheForm;
import com.lanvarex.wg_park.httpUtil.cache.form.NoParamsNoCacheForm;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.cache.CacheNoProgressSubscriber;
import com.lanvarex.wg_park.mvp.entity.index.CityTreeBean;
import com.lanvarex.wg_park.mvp.enums.ObjectTypeEnum;

/**
 * 公用法地区列表
 */

public class CityTreeModelImpl implements CityTreeModel {
    @Override
    public void cityTree(SubscriberOnNextListener subscribe, Context context) {
        // An empty string routes to the first branch below, the "cityTree" call with a
        // NoParamsCacheForm.
        cityTree(subscribe, context, "");
    }

    @Override
    public void cityTree(SubscriberOnNextListener subscribe, Context context, String type) {
        // TextUtils.isEmpty also accepts null, so a null type takes this branch and never reaches
        // the type.equals calls below.
        if (TextUtils.isEmpty(type)) {// 普通的
            ApiUtil.executeMethod(new CacheNoProgressSubscriber<>(subscribe, context), "cityTree", new NoParamsCacheForm(CityTreeBean.class, "cityTree"));
        } else if (type.equals(ObjectTypeEnum.INDUSTRYLAND.getType())) {
            // Industrial land uses the same method and form as the default branch, so it gets the
            // same tree as an empty type.
            ApiUtil.executeMethod(new CacheNoProgressSubscriber<>(subscribe, context), "cityTree", new NoParamsCacheForm(CityTreeBean.class, "cityTree"));
        } else if (type.equals(ObjectTypeEnum.WORKSHOP.getType())) {
            // The remaining types each call their own endpoint with a NoParamsNoCacheForm, unlike
            // the two "cityTree" branches. A non-empty type that matches none of the enum values
            // issues no request.
            ApiUtil.executeMethod(new CacheNoProgressSubscriber<>(subscribe, context), "workshopCitytree", new NoParamsNoCacheForm());
        } else if (type.equals(ObjectTypeEnum.OFFICEBUILD.getType())) {
            ApiUtil.executeMethod(new CacheNoProgressSubscriber<>(subscribe, context), "officebuildCitytree", new NoParamsNoCacheForm());
        } else if (type.equals(ObjectTypeEnum.DEVPARK.getType())) {
            ApiUtil.executeMethod(new CacheNoProgressSubscriber<>(subscribe, context), "parkCitytree", new NoParamsNoCacheForm());
        }
    }
}
