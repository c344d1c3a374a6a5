package com.lanvarex.wg_park.httpUtil.subscribers;

import com.lanvarex.wg_park.httpUtil.api.OnCompletedListener;

import rx.Subscriber;

/**
 * 所有请求回调的父类。子类各自处理 onStart/onCompleted/onError/onNext 和错误提示。
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    /**
     * Set by ApiUtil for a cached form; the subclasses hand every result to it after their own
     * listener, and it stores the result in the page cache.
     */
    public OnCompletedListener onCompletedListener;
}
