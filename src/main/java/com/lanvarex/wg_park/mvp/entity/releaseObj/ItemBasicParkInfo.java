/*
 * One group of selectable parks: key is the group's label and value holds the parks listed under
 * it. Both are read-only.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 一组园区：分组名称和组内园区
 */

public class ItemBasicParkInfo implements Serializable {
    private String key;
    private ArrayList<BasicParkInfo> value;

    public String getKey() {
        return key;
    }

    public ArrayList<BasicParkInfo> getValue() {
        return value;
    }
}
