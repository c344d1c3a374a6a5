/*
 * A factory or office the user has published, extending WorkshopInfo with an id, a state, trade
 * modes and a client-only check flag. setInfoState changes a row's state in place. trades is an
 * array of KeyValueInfo whose Integer key selects rent or sale.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import com.lanvarex.wg_park.mvp.entity.otherList.KeyValueInfo;
import com.lanvarex.wg_park.mvp.entity.otherList.WorkshopInfo;

/**
 * @description 我发布的厂房 / 写字楼
 */

public class ItemReleaseOfficeBuildInfo extends WorkshopInfo {
    private int id;
    /**
     * 状态：上架、下架、草稿
     */
    private String infoState;
    /**
     * 交易方式：key 1 出租，2 出售
     */
    private KeyValueInfo<Integer, String>[] trades;
    /**
     * 是否选中，只在客户端使用
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getInfoState() {
        return infoState;
    }

    public void setInfoState(String infoState) {
        this.infoState = infoState;
    }

    public KeyValueInfo<Integer, String>[] getTrades() {
        return trades;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
