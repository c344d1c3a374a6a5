/*
 * Generic response whose payload type T is set by each API's declared result type.
 */
package com.lanvarex.wg_park.mvp.entity;

/**
 * @description 带实体数据的请求结果（同 ExtendResultBean，键名为 entity）
 */

public class EntityResultBean<T> extends BaseBean {
    private T entity;

    public T getEntity() {
        return entity;
    }
}
