/*
 * Base for a download's caller. The constructor subscribes this object to progress events on
 * RxBus, saveFile streams a ResponseBody to disk, and the abstract hooks get start, result,
 * completion and errors from FileSubscriber. FileSubscriber calls unsubscribe when the download
 * ends, fails or is skipped, which removes the progress subscription stored under this object.
 */
package com.lanvarex.wg_park.httpUtil.downLoadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * 文件下载回调：saveFile 把下载内容写到 destFileDir/destFileName；
 * 下载进度由 ProgressInterceptor 经 RxBus 发来，在主线程回调 progress。
 */
public abstract class FileCallBack<T> {

    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        // The subscription is stored with this object as its key, which is how unsubscribe later
        // finds and removes it.
        subscribeLoadProgress();
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(Throwable e);

    /**
     * 在 io 线程写文件，写完后才会回调 onSuccess；写入失败交给 onError。
     */
    public void saveFile(ResponseBody body) {
        InputStream is = null;
        FileOutputStream fos = null;
        // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
        byte[] buf = new byte[2048];
        int len;
        try {
            File dir = new File(destFileDir);
            // mkdirs also creates any missing parent directories of destFileDir.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            is = body.byteStream();
            // FileOutputStream without the append flag truncates any existing file of the same
            // name.
            fos = new FileOutputStream(new File(dir, destFileName));
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (IOException e) {
            // Exceptions.propagate wraps the checked IOException in a RuntimeException so it can
            // leave this method and reach the Rx chain's onError.
            throw Exceptions.propagate(e);
        } finally {
            // Both streams are closed whether the copy succeeded or failed; a failed close is only
            // printed, so it does not replace the exception already thrown.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 订阅下载进度
     */
    private void subscribeLoadProgress() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().doSubscribe(ProgressInterceptor.FileLoadingEvent.class,
                new Action1<ProgressInterceptor.FileLoadingEvent>() {
                    @Override
                    public void call(ProgressInterceptor.FileLoadingEvent event) {
                        progress(event.getProgress(), event.getTotal());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 取消订阅下载进度（下载结束或出错时）
     */
    void unsubscribe() {
        RxBus.getInstance().unSubscribe(this);
    }
}
