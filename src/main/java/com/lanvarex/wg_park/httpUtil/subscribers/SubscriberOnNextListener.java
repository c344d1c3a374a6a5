/*
 * Success callback that the subscribers here invoke once for each emitted value.
 */
package com.lanvarex.wg_park.httpUtil.subscribers;

/**
 * 数据回调接口
 */

public interface SubscriberOnNextListener<T> {

    void onNext(T t);

}
