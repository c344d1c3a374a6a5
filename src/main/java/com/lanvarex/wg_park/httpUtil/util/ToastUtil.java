/*
 * Shows short or long messages through one SelfToast, created on first use and bound to the
 * application context. Every later message goes through that same toast object, with its text and
 * duration reset on each call.
 */
package com.lanvarex.wg_park.httpUtil.util;

import android.widget.Toast;

import com.lanvarex.wg_park.app.WgParkApplication;

public class ToastUtil {
    private static Toast mToast;

    /**
     * 短时间显示Toast
     *
     * @param message 显示内容
     */
    public static void showShortToast(String message) {
        if (mToast == null) {
            // Built on the application instance rather than an activity, so the shared toast is
            // not tied to any one screen.
            mToast = new SelfToast(WgParkApplication.getInstance());
        }
        mToast.setText(message);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }


    /**
     * 短时间显示Toast
     *
     * @param message 显示内容
     */
    public static void showShortToast(int message) {
        if (mToast == null) {
            mToast = new SelfToast(WgParkApplication.getInstance());
        }
        // The int is a string resource id, resolved through the application's resources.
        mToast.setText(WgParkApplication.getInstance().getResources().getString(message));
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }


    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLongToast(String message) {
        if (mToast == null) {
            mToast = new SelfToast(WgParkApplication.getInstance());
        }
        mToast.setText(message);
        // The duration is set again on every call, so the shared toast uses the length of the most
        // recent request.
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }
}
