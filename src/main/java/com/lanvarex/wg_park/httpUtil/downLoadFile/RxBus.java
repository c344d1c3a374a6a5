/*
 * Process-wide event bus built on one serialized PublishSubject. post pushes any object into the
 * subject, tObservable filters the stream by class, and doSubscribe delivers matching events on
 * the Android main thread. Subscriptions are grouped per owner class through addSubscription and
 * are released together by unSubscribe, so events keep arriving until unSubscribe is called with
 * an object of the same class.
 */
package com.lanvarex.wg_park.httpUtil.downLoadFile;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * <p>描述：RXBus</p>
 * <br>用法：对RxJava的一个简单封装，通过特定的观察者和被观察者，实现事件的发送和接收
 * <p>
 */

public class RxBus {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static RxBus mInstance;
    private SerializedSubject<Object, Object> mSubject;
    private HashMap<String, CompositeSubscription> mSubscriptionMap;

    private RxBus() {
        // SerializedSubject serializes onNext calls, so post can be called from several threads
        // without breaking the subject's ordering contract.
        mSubject = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }

        return mInstance;
    }

    // 封装了Post
    public void post(Object o) {
        // A PublishSubject reaches only the subscribers present at this moment; events posted
        // earlier are not replayed to later subscribers.
        mSubject.onNext(o);
    }

    // 封装了T
    public <T> Observable<T> tObservable(Class<T> tClass) {
        return mSubject.ofType(tClass);
    }

    // 封装了doSubscribe
    public <T> Subscription doSubscribe(Class<T> type, Action1<T> next, Action1<Throwable> error) {
        // Buffers events when the main thread falls behind, then runs both the next and error
        // handlers on the Android main thread.
        return tObservable(type)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    // 添加订阅
    public void addSubscription(Object o, Subscription subscription) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<>();
        }
        // Keys by class name, so all objects of one class share a single CompositeSubscription;
        // two objects of the same class land under the same entry.
        String key = o.getClass().getName();
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).add(subscription);
        } else {
            CompositeSubscription compositeSubscription = new CompositeSubscription();
            compositeSubscription.add(subscription);
            mSubscriptionMap.put(key, compositeSubscription);
        }
    }

    // 取消订阅
    public void unSubscribe(Object o) {
        if (mSubscriptionMap == null) {
            return;
        }

        String key = o.getClass().getName();
        // Returns without doing anything when nothing was ever added for this class.
        if (!mSubscriptionMap.containsKey(key)) {
            return;
        }
        if (mSubscriptionMap.get(key) != null) {
            // Unsubscribes every subscription collected for the class before the entry is dropped.
            // A CompositeSubscription that has been unsubscribed cannot take new members, so the
            // next addSubscription call starts a fresh one.
            mSubscriptionMap.get(key).unsubscribe();
        }

        mSubscriptionMap.remove(key);
    }

}
