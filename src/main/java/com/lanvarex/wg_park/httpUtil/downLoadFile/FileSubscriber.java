/*
 * Adapts an Rx Subscriber to a FileCallBack: onStart checks the network first, then each emitted
 * value goes to onSuccess. On completion, on error or when there is no network, the callback's
 * progress subscription is removed before any further hook runs.
 */
package com.lanvarex.wg_park.httpUtil.downLoadFile;

import android.content.Context;

import com.lanvarex.wg_park.httpUtil.util.NetWorkUtil;
import com.lanvarex.wg_park.httpUtil.util.ToastUtil;

import rx.Subscriber;

/**
 * 文件下载的订阅者，把结果转给 FileCallBack；结束或出错时取消进度订阅。
 */
public class FileSubscriber<T> extends Subscriber<T> {

    private Context context;
    private FileCallBack<T> fileCallBack;

    public FileSubscriber(Context context, FileCallBack<T> fileCallBack) {
        this.context = context;
        this.fileCallBack = fileCallBack;
    }

    @Override
    public void onStart() {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            // 无网络时不下载
            ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
            fileCallBack.unsubscribe();
            // Unsubscribing this Subscriber inside onStart stops the source before it emits, and
            // the return keeps fileCallBack.onStart from running.
            unsubscribe();
            return;
        }
        fileCallBack.onStart();
    }

    @Override
    public void onCompleted() {
        // The progress subscription is dropped first, so no progress call can follow the
        // completion hook.
        fileCallBack.unsubscribe();
        fileCallBack.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        fileCallBack.unsubscribe();
        fileCallBack.onError(e);
    }

    @Override
    public void onNext(T t) {
        fileCallBack.onSuccess(t);
    }
}
