/*
 * Range sent in requests; it has no getters. Example: new MinMaxForm<>(100, 0) asks for at least
 * 100 with no upper limit, because max is 0.
 */
package com.lanvarex.wg_park.mvp.entity.otherList;

import java.io.Serializable;

/**
 * @description 请求中的范围：最小值、最大值（最大值 <= 0 表示不限）
 */

public class MinMaxForm<T> implements Serializable {
    private T min;
    private T max;

    public MinMaxForm() {
    }

    public MinMaxForm(T min, T max) {
        this.min = min;
        this.max = max;
    }

    public void setMin(T min) {
        this.min = min;
    }

    public void setMax(T max) {
        this.max = max;
    }
}
