/*
 * Receives the results of a network request and routes them to a SubscriberOnNextListener, with no
 * loading dialog. onStart only checks connectivity. onNext forwards each item to the listener and
 * then to the inherited onCompletedListener. onError turns the failure into short toast text, or
 * hands it to an ErrorSubscriberOnNextListener instead. onCancelProgress lets a cancel signal end
 * the subscription.
 */
package com.lanvarex.wg_park.httpUtil.subscribers.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lanvarex.wg_park.httpUtil.progress.ProgressCancelListener;
import com.lanvarex.wg_park.httpUtil.subscribers.BaseSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public class CacheNoProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    /**
     * May be null; onNext then skips it, and onError falls back to the toast because null fails
     * the instanceof test.
     */
    private SubscriberOnNextListener mSubscriberOnNextListener;//解析输出
    private Context context;

    public CacheNoProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    @Override
    public void onStart() {
        // With no network, a toast is shown and onCompleted is called; onCompleted is empty here,
        // so the toast is the only visible effect.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
            onCompleted();
            return;
        }
    }

    @Override
    public void onCompleted() {

    }


    @Override
    public void onError(Throwable e) {
        // Stays empty for a 401, so an expired login posts the event but shows no toast. A null
        // getMessage also ends in no toast, since TextUtils.isEmpty treats null as empty.
        String errorMessage = "";
        if (e instanceof SocketTimeoutException) {
            errorMessage = "请求超时";
        } else if (e instanceof ConnectException) {
            errorMessage = "网络中断";
        } else if (e instanceof UnknownHostException) {
            errorMessage = "请检查您的网络状态";
        } else if (e instanceof HttpException) {
            if (((HttpException) e).code() == 401) {
                //登录失效
                EventBus.getDefault().post(new LoginInvalidEntity(true));
            } else {
                errorMessage = "服务器异常，稍后重试";
            }
        }else{
            errorMessage = e.getMessage();
        }

        // A listener that implements ErrorSubscriberOnNextListener takes over error reporting
        // entirely: its onError runs for every error kind and no toast is shown.
        if (mSubscriberOnNextListener instanceof ErrorSubscriberOnNextListener) {
            ((ErrorSubscriberOnNextListener) mSubscriberOnNextListener).onError();
        } else if (!TextUtils.isEmpty(errorMessage))
            ToastUtil.showShortToast(errorMessage);

    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null)
            mSubscriberOnNextListener.onNext(t);//解析输出 子类实现的方法
        //用户可来查看任务完成的状态
        if (onCompletedListener != null)
            onCompletedListener.onNext(t);
    }

    @Override
    public void onCancelProgress() {
        // The check makes a cancel that arrives after the subscription has ended do nothing.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
