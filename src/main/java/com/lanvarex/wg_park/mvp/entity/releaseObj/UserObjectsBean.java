/*
 * Response listing the user's published factories and offices. items holds this response's rows,
 * and total holds the overall count the server reports.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

import java.util.ArrayList;

/**
 * @description 我发布的厂房 / 写字楼列表返回
 */

public class UserObjectsBean extends BaseBean {
    private ArrayList<ItemReleaseOfficeBuildInfo> items;
    /**
     * 总数
     */
    private int total;

    public ArrayList<ItemReleaseOfficeBuildInfo> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
