/*
 * Minimal host contract for a web page screen: page info passed in and read back, closing, and
 * navigation to a longitude, latitude and address given as strings. It also exposes the right-hand
 * text view.
 */
package com.lanvarex.wg_park.mvp.view;

import android.widget.TextView;

import com.lanvarex.wg_park.mvp.entity.webview.WebviewInfo;

public interface WebViewBaseInterface {
    void webviewInfo(WebviewInfo webviewInfo);
    void finishClick();

    void toNav(String longitude, String latitude, String address);

    WebviewInfo getWebviewInfo();

    TextView getRightTextview();
}
