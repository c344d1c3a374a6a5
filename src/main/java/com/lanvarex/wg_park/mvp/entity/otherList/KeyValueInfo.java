/*
 * Generic key/value option with a client-side check flag. The one-argument constructor sets only
 * value, leaving key null and check false.
 */
package com.lanvarex.wg_park.mvp.entity.otherList;

import java.io.Serializable;

/**
 * @description 键值对选项，check 为客户端的选中状态
 */

public class KeyValueInfo<K, V> implements Serializable {
    private K key;
    private V value;
    private boolean check;

    public KeyValueInfo() {
    }

    public KeyValueInfo(V value) {
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
