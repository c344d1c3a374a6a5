/*
 * Rx subscriber without a dialog that forwards results to a SubscriberOnNextListener and then to
 * the inherited onCompletedListener. When the listener is an ErrorTagSubscriberOnNextListener, the
 * thread-follow tag is passed along with each result. onError turns the exception into a message
 * and then either hands the failure to an error-aware listener or shows the message as a toast. An
 * HTTP 401 always posts a LoginInvalidEntity event on EventBus, whatever the listener type.
 */
package com.lanvarex.wg_park.httpUtil.subscribers;

import android.content.Context;
import android.text.TextUtils;

import com.lanvarex.wg_park.httpUtil.progress.ProgressCancelListener;
import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public class NoneProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener mSubscriberOnNextListener;

    private Context context;
    /**
     * Empty by default; set it before subscribing so that both tagged callbacks carry the caller's
     * tag.
     */
    private String threadFollowTag = "";

    public NoneProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    public void setThreadFollowTag(String threadFollowTag) {
        this.threadFollowTag = threadFollowTag;
    }

    @Override
    public void onStart() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
            // onCompleted is empty in this class, so apart from the toast this call changes
            // nothing.
            onCompleted();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Stays empty for a 401, so no toast follows the login-invalid event.
        String errorStr = "";

        if (e instanceof SocketTimeoutException) {
            errorStr = "请求超时";
        } else if (e instanceof ConnectException) {
            errorStr = "网络中断";
        } else if (e instanceof UnknownHostException) {
            errorStr = "请检查您的网络状态";
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();

            //根据登陆是否过期而定
            if (code == 401)
                // 登录失效回调
                EventBus.getDefault().post(new LoginInvalidEntity(true));
            else
                errorStr = "服务器异常，稍后重试";
        } else {
            // Null when the exception has no message; TextUtils.isEmpty below then suppresses the
            // toast.
            errorStr = e.getMessage();
        }

        // An error-aware listener replaces the toast and never sees errorStr. For example, a
        // SocketTimeoutException with a plain listener shows the timeout toast, but with an
        // ErrorSubscriberOnNextListener it only calls onError().
        if (mSubscriberOnNextListener instanceof ErrorSubscriberOnNextListener) {
            ((ErrorSubscriberOnNextListener) mSubscriberOnNextListener).onError();
        } else if (mSubscriberOnNextListener instanceof ErrorTagSubscriberOnNextListener) {
            ((ErrorTagSubscriberOnNextListener) mSubscriberOnNextListener).onError(threadFollowTag);
        } else {
            if (!TextUtils.isEmpty(errorStr))
                ToastUtil.showShortToast(errorStr);
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            // Tagged listeners get the two-argument onNext; every other listener gets the
            // one-argument form.
            if (mSubscriberOnNextListener instanceof ErrorTagSubscriberOnNextListener) {
                ((ErrorTagSubscriberOnNextListener) mSubscriberOnNextListener).onNext(t, threadFollowTag);
            } else {
                mSubscriberOnNextListener.onNext(t);
            }
        }
        if (onCompletedListener != null) {
            onCompletedListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // This class creates no dialog, but it still supports cancelling: it unsubscribes once,
        // and only if it is still subscribed.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
