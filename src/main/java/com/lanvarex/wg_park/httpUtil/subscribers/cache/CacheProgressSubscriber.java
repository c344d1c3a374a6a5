/*
 * Handles requests the same way as the no-progress variant, and adds a loading dialog driven
 * through a ProgressDialogHandler. The handler is built once in the constructor around a
 * ProgressDialogUtil dialog and receives show and dismiss messages. onStart shows the dialog when
 * the network is up, and onCompleted or onError dismisses it. Dismissing drops the handler, so
 * after the first dismissal no later show or dismiss call reaches a dialog. This object is passed
 * to the handler as its cancel listener, which is how onCancelProgress can end the subscription.
 */
package com.lanvarex.wg_park.httpUtil.subscribers.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lanvarex.wg_park.httpUtil.progress.ProgressCancelListener;
import com.lanvarex.wg_park.httpUtil.progress.ProgressDialogHandler;
import com.lanvarex.wg_park.httpUtil.subscribers.BaseSubscriber;
import com.lanvarex.wg_park.httpUtil.subscribers.ErrorSubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.subscribers.SubscriberOnNextListener;
import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;
import com.lanvarex.wg_park.httpUtil.util.ProgressDialogUtil;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public class CacheProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener mSubscriberOnNextListener;//解析输出
    /**
     * Set to null by the first dismissal; both show and dismiss check for null, so the dialog can
     * be driven through it only until then.
     */
    private ProgressDialogHandler mProgressDialogHandler;//加载动画效果
    private Context context;

    public CacheProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this,
                ProgressDialogUtil.getInstance(context), false);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // Showing is done by a message to the handler rather than by touching the dialog
            // directly, so the work runs on the handler's looper thread.
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Cleared after sending, so a second dismissal, for example onError followed by
            // onCompleted, sends nothing.
            mProgressDialogHandler = null;
        }
    }


    @Override
    public void onStart() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
            // onCompleted here dismisses and clears the handler, so together with the return
            // below, the dialog never appears when offline.
            onCompleted();
            return;
        }
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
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

        if (mSubscriberOnNextListener instanceof ErrorSubscriberOnNextListener) {
            ((ErrorSubscriberOnNextListener) mSubscriberOnNextListener).onError();
        } else if (!TextUtils.isEmpty(errorMessage))
            ToastUtil.showShortToast(errorMessage);

        // Dismissed only after the error is reported, so the toast or the listener callback
        // happens while the dialog is still up.
        dismissProgressDialog();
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
        // Because this object is the handler's cancel listener, a cancel ends the subscription
        // through here; the check leaves an already ended one alone.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

}
