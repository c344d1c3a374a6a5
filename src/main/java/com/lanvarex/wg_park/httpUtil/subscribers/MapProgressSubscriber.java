/*
 * Rx subscriber that shows a progress dialog from ProgressDialogMapUtil while a request runs. It
 * forwards each result to a SubscriberOnNextListener and then to the inherited
 * onCompletedListener. onStart shows the dialog only when the network is available; otherwise it
 * shows a toast and calls onCompleted, and both onCompleted and onError dismiss the dialog. A
 * failure produces only a toast or, for HTTP 401, a LoginInvalidEntity event on EventBus; the
 * listener is not told about it.
 */
package com.lanvarex.wg_park.httpUtil.subscribers;

import android.content.Context;
import android.widget.Toast;

import com.lanvarex.wg_park.httpUtil.progress.ProgressCancelListener;
import com.lanvarex.wg_park.httpUtil.progress.ProgressDialogHandler;
import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;
import com.lanvarex.wg_park.httpUtil.util.ProgressDialogMapUtil;
import com.lanvarex.wg_park.mvp.entity.login.LoginInvalidEntity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public class MapProgressSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener mSubscriberOnNextListener;

    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;

    public MapProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // The handler receives this object as its cancel listener; the last argument is true here
        // and false in ProgressSubscriber.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, ProgressDialogMapUtil.getInstance(context), true);
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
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

    @Override
    public void onStart() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, "当前网络不可用，请检查网络情况", Toast.LENGTH_SHORT).show();
            // With no network the dialog is never shown, and because the handler is now cleared,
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
        // Timeouts and refused connections show the same message, while unknown hosts show
        // nothing.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof UnknownHostException) {
            // 不提示
        } else if (e instanceof HttpException) {
            // Only code 401 is handled, by posting a login-invalid event; other HTTP codes show
            // nothing.
            int code = ((HttpException) e).code();
            if (code == 401)
                // 登录失效回调
                EventBus.getDefault().post(new LoginInvalidEntity(true));
        } else {
            // Any other error shows the exception's own message text.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // 关闭ProgressDialog
        dismissProgressDialog();
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            // The listener gets the value first, then the onCompletedListener inherited from
            // BaseSubscriber; either may be null.
            mSubscriberOnNextListener.onNext(t);
        }
        if (onCompletedListener != null) {
            onCompletedListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // The check keeps a repeated cancel from unsubscribing twice.
        if(!this.isUnsubscribed()){
            this.unsubscribe();
        }
    }
}
