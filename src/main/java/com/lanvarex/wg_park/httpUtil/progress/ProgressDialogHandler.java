/*
 * A Handler bound to the main looper, so show and dismiss requests sent from any thread run on the
 * UI thread. Callers send SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG. handleMessage routes
 * them to initProgressDialog and dismissProgressDialog, which share the ProgressDialog passed to
 * the constructor.
 */
package com.lanvarex.wg_park.httpUtil.progress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程显示/关闭请求的加载框。消息 1 显示，消息 2 关闭；加载框被取消时通知 ProgressCancelListener。
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Context context;
    private ProgressDialog pd;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, ProgressDialog pd,
                                 boolean cancelable) {
        // The main looper is used instead of the caller's looper, which lets a background thread
        // post to this handler.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.pd = pd;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // A finished Activity can no longer show a window.
        if (pd == null || pd.isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
            // A null or already showing dialog is left alone, so repeated SHOW messages do not
            // stack dialogs.
            return;
        }
        pd.setCancelable(cancelable);
        // The cancel listener is attached only when the dialog is cancelable, since only then can
        // back or an outside touch cancel it.
        if (cancelable) {
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // 取消加载框即取消请求
                    mProgressCancelListener.onCancelProgress();
                }
            });
        }
        pd.show();
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
            // The reference is released after dismissal, so a later SHOW message returns early at
            // the null check.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than the two constants are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
