/*
 * Pairs a typed minimum and maximum with a display value and two flags, descending and checked,
 * that callers set and read; getEllipsizeValue shortens long string values for display.
 */
package com.lanvarex.wg_park.mvp.entity.otherList;

import android.text.TextUtils;

/**
 * @description 带最小值、最大值和显示值的实体类
 */

public class MinMaxValueInfo<T, B> {
    private boolean isDesc;
    private boolean isCheck;
    private T min;
    private T max;
    private B value;

    public MinMaxValueInfo() {
    }

    public MinMaxValueInfo(T min, T max, B value) {
        this.min = min;
        this.max = max;
        this.value = value;
    }

    public boolean isDesc() {
        return isDesc;
    }

    public void setDesc(boolean desc) {
        isDesc = desc;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public T getMin() {
        return min;
    }

    public void setMin(T min) {
        this.min = min;
    }

    public T getMax() {
        return max;
    }

    public void setMax(T max) {
        this.max = max;
    }

    /**
     * 获取省略的value值
     */
    public B getEllipsizeValue() {
        // Only a String value of 6 or more characters is shortened: the first 2 and last 2
        // characters are kept around a dot run, so "ABCDEFG" gives "AB····FG"; shorter strings,
        // null and non-String values come back unchanged.
        if (value instanceof String) {
            if (!TextUtils.isEmpty((String) value) && ((String) value).length() >= 6) {
                return (B) (((String) value).substring(0, 2) + "····" + ((String) value).substring(((String) value).length() - 2, ((String) value).length()));
            }
        }
        return value;
    }

    public B getValue() {
        return value;
    }

    public void setValue(B value) {
        this.value = value;
    }

}
