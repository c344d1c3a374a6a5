/*
 * Adds a typed extend payload to a BaseBean result; the type parameter fixes what getExtend
 * returns.
 */
package com.lanvarex.wg_park.mvp.entity.releaseObj;

import com.lanvarex.wg_park.mvp.entity.BaseBean;

/**
 * @description 带扩展数据的请求结果
 */

public class ExtendResultBean<T> extends BaseBean {
    private T extend;

    public T getExtend() {
        return extend;
    }

    public void setExtend(T extend) {
        this.extend = extend;
    }
}
