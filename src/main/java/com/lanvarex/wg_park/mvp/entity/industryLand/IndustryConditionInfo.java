/*
 * Serializable set of option lists: districts as ItemLandDistrictsInfo entries, and trade, purpose
 * and sort each as KeyValueInfo pairs of two strings. Every getter returns the stored list as is,
 * so it is null when nothing was set, and a caller's changes to a returned list change this
 * object.
 */
package com.lanvarex.wg_park.mvp.entity.industryLand;

import com.lanvarex.wg_park.mvp.entity.otherList.KeyValueInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class IndustryConditionInfo implements Serializable {
    private ArrayList<ItemLandDistrictsInfo> districts;
    private ArrayList<KeyValueInfo<String, String>> trade;
    private ArrayList<KeyValueInfo<String, String>> purpose;
    /**
     * Sort options use the same String-to-String pair shape as trade and purpose, so one handler
     * can read all three.
     */
    private ArrayList<KeyValueInfo<String, String>> sort;
    public ArrayList<ItemLandDistrictsInfo> getDistricts() {
        return districts;
    }
    public void setDistricts(ArrayList<ItemLandDistrictsInfo> districts) {
        this.districts = districts;
    }
    public ArrayList<KeyValueInfo<String, String>> getTrade() {
        return trade;
    }
    public void setTrade(ArrayList<KeyValueInfo<String, String>> trade) {
        this.trade = trade;
    }
    public ArrayList<KeyValueInfo<String, String>> getPurpose() {
        return purpose;
    }
    public void setPurpose(ArrayList<KeyValueInfo<String, String>> purpose) {
        this.purpose = purpose;
    }
    public ArrayList<KeyValueInfo<String, String>> getSort() {
        return sort;
    }
    public void setSort(ArrayList<KeyValueInfo<String, String>> sort) {
        this.sort = sort;
    }
}
