package com.lanvarex.wg_park.web;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lanvarex.wg_park.account.AccountTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the web page tests: open a page from the home tab and play the page's part (Robolectric's WebView runs no script). */
abstract class WebTestCase extends AccountTestCase {

    /** The home tab with its featured parks shown, the update dialog closed and the start's permission request put by. */
    static MainActivity homeReady() {
        MainActivity main = startApp();
        RecyclerView parks = main.findViewById(R.id.park_recycler);
        closeUpdateDialog();
        waitUntil("featured parks", () -> parks.getChildCount() == 5);
        while (shadowOf(main).getNextStartedActivity() != null) ; // 首页启动时的权限请求
        return main;
    }

    /** Taps featured park card {@code index} on the home tab and opens its page. */
    static WebViewActivity openPark(MainActivity main, int index) {
        ((RecyclerView) main.findViewById(R.id.park_recycler)).getChildAt(index).performClick();
        return next(main, WebViewActivity.class);
    }

    static WebView web(WebViewActivity page) {
        return page.findViewById(R.id.webview);
    }

    /** The page becomes visible: the app asks it for GetMetaInfo() and gets what the backend's page returns. */
    static void shown(WebView web) throws IOException {
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageCommitVisible(web, url);
        assertEquals("GetMetaInfo()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(metaInfo(url, shadowOf(web).getLastAdditionalHttpHeaders()));
    }

    /** GetMetaInfo()'s value as JSON text, fetched with the app's headers; "null" when the page defines none. */
    static String metaInfo(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        Matcher m = Pattern.compile("function GetMetaInfo\\(\\)\\{return (.*?);\\}</script>").matcher(new String(out.toByteArray(), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : "null";
    }

    /** Asks the page's WebViewClient what to do with a tapped link, as the WebView does. */
    static boolean tapLink(WebView web, String url) {
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }
}
