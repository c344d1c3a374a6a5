/*
 * Rx subscriber that shows a progress dialog from ProgressDialogUtil for the life of a request. It
 * routes results and errors the same way NoneProgressSubscriber does, with the dialog layered on
 * top. onStart shows the dialog only when the network is available; otherwise it shows a long
 * toast and calls onCompleted. onCompleted and onError both dismiss the dialog. The handler holds
 * this object as its ProgressCancelListener, and onCancelProgress unsubscribes the request.
 */
package com.lanvarex.wg_park.httpUtil.subscribers;

import android.content.Context;
import android.text.TextUtils;

import com.lanvarex.wg_park.httpUtil.progress.ProgressCancelListener;
import com.lanvarex.wg_park.httpUtil.progress.ProgressDialogHandler;
import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;
import com.lanvarex.wg_park.httpUtil.util.ProgressDialogUtil;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public class ProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener mSubscriberOnNextListener;

    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;
    private String threadFollowTag = "";

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // The final argument is false here and true in MapProgressSubscriber; the handler takes
        // care of creating the dialog.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, ProgressDialogUtil.getInstance(context), false);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // Showing the dialog goes through a handler message, so the dialog work runs on the
            // handler's looper thread rather than the caller's thread.
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler makes dismissal happen at most once, even when onError is
            // followed by onCompleted or when onCompleted was called from onStart.
            mProgressDialogHandler = null;
        }
    }

    public void setThreadFollowTag(String threadFollowTag) {
        this.threadFollowTag = threadFollowTag;
    }

    @Override
    public void onStart() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showLongToast("当前网络不可用，请检查网络情况");
            // Without a network the dialog is never shown, and because the handler is cleared,
            // nothing later can show it.
            onCompleted();
        } else {
            // 显示ProgressDialog
            showProgressDialog();
        }
    }

    @Override
    public void onCompleted() {
        // 关闭ProgressDialog
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Filled in below according to the exception type; left empty, it means no toast is shown.
        String errorStr = "";

        if (e instanceof SocketTimeoutException) {
            errorStr = "请求超时";
        } else if (e instanceof ConnectException) {
            errorStr = "网络中断";
        } else if (e instanceof UnknownHostException) {
            errorStr = "请检查您的网络状态";
        } else if (e instanceof HttpException) {
            // Only 401 is special: it posts a login-invalid event and leaves errorStr empty. Any
            // other code gets the generic server error message.
            int code = ((HttpException) e).code();

            //根据登陆是否过期而定
            if (code == 401)
                // 登录失效回调
                EventBus.getDefault().post(new LoginInvalidEntity(true));
            else
                errorStr = "服务器异常，稍后重试";
        } else {
            // Falls back to the exception's own text, which is null when the exception has none.
            errorStr = e.getMessage();
        }

        // A listener that handles errors itself is called instead of the toast. For example, a
        // ConnectException with an ErrorTagSubscriberOnNextListener calls onError(tag) and shows
        // nothing.
        if (mSubscriberOnNextListener instanceof ErrorSubscriberOnNextListener) {
            ((ErrorSubscriberOnNextListener) mSubscriberOnNextListener).onError();
        } else if (mSubscriberOnNextListener instanceof ErrorTagSubscriberOnNextListener) {
            ((ErrorTagSubscriberOnNextListener) mSubscriberOnNextListener).onError(threadFollowTag);
        } else {
            if (!TextUtils.isEmpty(errorStr))
                ToastUtil.showShortToast(errorStr);
        }
        // 关闭ProgressDialog
        dismissProgressDialog();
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
            // Runs after the listener, so the inherited onCompletedListener sees the value only
            // after the caller's own handling.
            onCompletedListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // Reached through the handler when the dialog is cancelled; the check avoids a second
        // unsubscribe.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
