/*
 * Configures a WebView in one of two ways. `contentWebView` renders an HTML string without
 * enabling JavaScript. `urlWebView` loads a URL with JavaScript and DOM storage turned on, and
 * exposes a bridge object to the page as `app`. Its client routes clicked links to the dialer, to
 * an outside viewer, to a new `WebViewActivity`, or back into the same view with custom headers.
 * The session header carries a real value only while the user is logged in and the URL's host
 * matches the first page's host, as decided by `hostOf` and `isAppHost`. A progress dialog is
 * shown once the first load starts and dismissed when page content becomes visible.
 */
package com.lanvarex.wg_park.utils.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.H5UrlConstant;
import com.lanvarex.wg_park.httpUtil.UrlConstant;
import com.lanvarex.wg_park.httpUtil.util.ProgressDialogUtil;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewProductActivity;
import com.lanvarex.wg_park.mvp.entity.webview.WebviewInfo;
import com.lanvarex.wg_park.mvp.view.WebViewBaseInterface;

import java.util.HashMap;

public class WebviewUtil {
    /**
     * Renders `content` as an HTML page at a fixed large text size with zoom disabled; no
     * JavaScript setting is changed here.
     */
    public static void contentWebView(String content, WebView webView, Context context) {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDefaultTextEncodingName("UTF-8");//设置文字编码
        //自适应屏幕
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setUseWideViewPort(true);
        // Text is drawn at 300% of its normal size, so 14px body text appears at 42px.
        mWebSettings.setTextZoom(300);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // With a null base URL the page gets `about:blank` as its origin, so relative links and
        // resources in `content` do not resolve against any site.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // Having a WebViewClient at all makes clicked links load inside this view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    /**
     * `context` must be an Activity, because the bridge casts it. `webViewInterface` receives the
     * page's meta info after each page becomes visible, and the `toNav` calls made from
     * JavaScript.
     */
    public static void urlWebView(String url, WebView webView,
                                  Context context, WebViewBaseInterface webViewInterface) {
        WebSettings mWebSettings = webView.getSettings();
        // JavaScript is needed both for the `GetMetaInfo()` call after load and for the `app`
        // bridge; DOM storage lets the page keep its own local data.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.OFF);
        mWebSettings.setDefaultTextEncodingName("UTF-8");//设置文字编码
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The page reaches the bridge as `window.app`, and only methods marked
        // `@JavascriptInterface` are callable. A non-Activity context throws ClassCastException
        // here.
        webView.addJavascriptInterface(new WgJSInterface((Activity) context,webViewInterface), "app");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //支持https与http资源
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page still load some http subresources instead of
            // blocking all of them.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Host of the first URL, taken once, and kept only when it is one of the app's own hosts.
        // The first load and later link clicks to that host get the session header; any other
        // host gets an empty one.
        final String pageHost = isAppHost(hostOf(url)) ? hostOf(url) : null;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // Runs each time a new page's content first becomes visible, which ends the
                // loading dialog sooner than `onPageFinished` would.
                super.onPageCommitVisible(view, url);
                //加载完成关闭加载框
                ProgressDialogUtil.dismissProgressDialog();
                //执行h5方法,并且返回参数。
                view.evaluateJavascript("GetMetaInfo()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String content) {

                        // `evaluateJavascript` returns the result as JSON text, and an undefined
                        // or null result arrives as the text `null`. Such results are skipped, so
                        // pages without meta info never reach `webviewInfo`.
                        if (!TextUtils.isEmpty(content) && !content.equals("null")) {
                            WebviewInfo webviewInfor = new Gson().fromJson(content, WebviewInfo.class);
                            webViewInterface.webviewInfo(webviewInfor);
                        }
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            //拦截请求
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // If no app handles the intent, `startActivity` throws. The catch below
                        // swallows it and true is still returned, so the tap does nothing.
                        context.startActivity(intent);
                        return true;
                    } else if ((url.contains("/download/") && url.contains(".html")) || url.contains(".pdf")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                        return true;
                    } else if ((url.contains(".html") && !url.contains("/topic/")) || url.contains("/nearby/") || url.contains("/boutique/report/") || url.contains("/general/bespeak/")) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                        return true;
                    }
                    // Same-view navigation is reissued through `loadUrl` so every page gets these
                    // headers; a plain WebView navigation would not send them.
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("W-Device", "");
                    extraHeaders.put("W-OS", "android");
                    extraHeaders.put("W-Mode", "embed");
                    // Host comparison ignores case. When the first page was not an app host,
                    // `pageHost` is null and this is false for every link.
                    boolean samePageHost = pageHost != null && pageHost.equalsIgnoreCase(hostOf(url));
                    // The header is always present; it is empty unless the user is logged in and
                    // the link stays on the first page's host.
                    extraHeaders.put("W-Session", WgParkApplication.isLogin() && samePageHost ? WgParkApplication.loginResponseBean.getSessionId() : "");
                    view.loadUrl(url, extraHeaders);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every path returns true, including the exception path, so the WebView never
                // navigates on its own; each load in this view goes through `loadUrl` above.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Any certificate error stops that load, and the page is not shown over a failed
                // TLS check.
                sslErrorHandler.cancel();
            }
        });

        try {
            // The first load sends the same header set. Here the session check only needs
            // `pageHost` to be an app host, since that host is the one being loaded.
            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("W-Device", "");
            extraHeaders.put("W-OS", "android");
            extraHeaders.put("W-Mode", "embed");
            extraHeaders.put("W-Session", WgParkApplication.isLogin() && pageHost != null ? WgParkApplication.loginResponseBean.getSessionId() : "");
            webView.loadUrl(url, extraHeaders);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown after the load is started; closed in `onPageCommitVisible`.
        ProgressDialogUtil.getInstance(context).show();
    }

    private static String hostOf(String url) {
        // Returns null for a null URL. It also returns null for a string with no scheme, e.g.
        // `example.com/a` parses as a relative path with no host.
        return url == null ? null : Uri.parse(url).getHost();
    }

    /**
     * The app's own hosts: the two API hosts, the H5 host and the products site.
     */
    private static boolean isAppHost(String host) {
        for (String base : new String[]{UrlConstant.BASE_URL, UrlConstant.LAND_BASE_URL, H5UrlConstant.WG_BASE_URL, WebViewProductActivity.SITE_URL}) {
            if (host != null && host.equalsIgnoreCase(hostOf(base))) return true;
        }
        return false;
    }

    /**
     * The object handed to the page. It holds the Activity only to switch threads before calling
     * `webViewInterface`.
     */
    private final static class WgJSInterface {

        private Activity context;
        private final WebViewBaseInterface webViewInterface;

        public WgJSInterface(Activity context, WebViewBaseInterface webViewInterface) {
            this.context = context;
            this.webViewInterface = webViewInterface;
        }


        /**
         * 打开地图导航
         */
        @JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void toNav(String Longitude, String Latitude, String address) {
            // WebView runs bridge methods on its own background thread, so the callback is posted
            // to the UI thread before it can touch views.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webViewInterface.toNav(Longitude, Latitude, address);
                }
            });

        }


    }

}
