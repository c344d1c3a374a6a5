/*
 * Adds the items list of ads to the state and error fields from BaseBean.
 */
package com.lanvarex.wg_park.mvp.entity.index;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

import java.util.ArrayList;

/**
 * @description 广告列表返回
 */

public class AdvertResponseBean extends BaseBean {
    private ArrayList<AdvertResponseInfo> items;

    public ArrayList<AdvertResponseInfo> getItems() {
        return items;
    }
}
