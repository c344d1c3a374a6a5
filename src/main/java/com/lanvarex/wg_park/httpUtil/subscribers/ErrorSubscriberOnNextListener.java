/*
 * Listener that also takes a plain failure callback; the subscribers here call onError() on it
 * instead of showing an error toast.
 */
package com.lanvarex.wg_park.httpUtil.subscribers;

/**
 * <p>描述：失败回调接口</p>
 */

public interface ErrorSubscriberOnNextListener<T> extends SubscriberOnNextListener {

    void onError();

}
