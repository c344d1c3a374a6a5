/*
 * Shows a map-loading dialog with one text line and keeps the latest dialog in a static field.
 * getInstance builds a fresh dialog, stores it, and wires two listeners: one fills in the text
 * once the dialog is shown, the other clears the static references when it closes.
 * showProgressDialog closes the held dialog before showing a new one, and dismissProgressDialog
 * closes and forgets it. The static TextView is valid only while its dialog is showing.
 */
package com.lanvarex.wg_park.httpUtil.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.lanvarex.wg_park.R;

/**
 * @class 地图加载弹窗
 */
public class ProgressDialogMapUtil extends ProgressDialog {

    /**
     * Holds only the most recent dialog; each getInstance replaces it without dismissing the one
     * before, and showProgressDialog closes that one first.
     */
    private static ProgressDialogMapUtil mCkcProgressDialog;
    /**
     * Shared across instances and set in the show listener, so with two dialogs it points to
     * whichever was shown last. Every dismissal sets it to null.
     */
    private static TextView content_tv;

    public ProgressDialogMapUtil(Context context) {
        super(context, R.style.dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain content_tv, which the show listener looks up once the window
        // exists.
        setContentView(R.layout.dialog_map);
    }

    public static ProgressDialogMapUtil getInstance(Context context) {
        return getInstance(context, context.getResources().getString(R.string.map_load_hint));
    }

    /**
     * 静态加载，都可以调用，每次都必须(dismissProgressDialog) 不然报错！
     * 上下文不是 Activity 当之后你切换页面时，那个 dialog 就会报错
     *
     * @param context
     * @return
     */
    public static synchronized ProgressDialogMapUtil getInstance(final Context context, final String content) {

        mCkcProgressDialog = new ProgressDialogMapUtil(context);
        mCkcProgressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    // 必须得等 dialog show 了之后才去找 dialog 中的 View
                    content_tv = (TextView) mCkcProgressDialog.getWindow().getDecorView()
                            .findViewById(R.id.content_tv);
                    // Empty or null content falls back to the map hint resource. Any lookup
                    // failure, such as a missing view, is logged rather than thrown.
                    if (TextUtils.isEmpty(content)) {
                        content_tv.setText(R.string.map_load_hint);
                    }else{
                        content_tv.setText(content);
                    }
                } catch (Exception e) {
                    Log.e("ProgressDialogMapUtil", e.toString());
                }
            }
        });
        mCkcProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                content_tv = null;
                // Clears the static field only when it still holds this dialog; a newer one stays.
                if (mCkcProgressDialog == dialog) {
                    mCkcProgressDialog.dismiss();
                    mCkcProgressDialog = null;
                }
            }
        });
        return mCkcProgressDialog;
    }

    public static void showProgressDialog(Context context) {
        if (context != null) {
            dismissProgressDialog();
            // getInstance has already stored the new dialog here. It is shown so that touches
            // outside it do not cancel it.
            mCkcProgressDialog = getInstance(context);
            mCkcProgressDialog.setCanceledOnTouchOutside(false);
            mCkcProgressDialog.show();
        }
    }

    /**
     * 毁掉Dialog,重置null
     */
    public static void dismissProgressDialog() {
        // Does nothing when no dialog is held, so extra calls have no effect.
        if (mCkcProgressDialog != null) {
            mCkcProgressDialog.dismiss();
            mCkcProgressDialog = null;

        }
    }

}
