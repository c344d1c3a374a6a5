/*
 * Listener whose success and failure callbacks also receive the subscriber's thread-follow tag, so
 * one listener can tell which request a callback belongs to.
 */
package com.lanvarex.wg_park.httpUtil.subscribers;

public interface ErrorTagSubscriberOnNextListener<T> extends SubscriberOnNextListener {

    void onError(String tag);

    void onNext(Object object, String tag);
}
