/*
 * Drives detail pages opened from the home tab through Robolectric shadows. It checks the URL and
 * extra HTTP headers each WebView load uses, and how the page's WebViewClient routes tapped links:
 * to the dialer, to an outside app, in place, or to a new WebViewActivity. It also checks how the
 * metadata fed back by shown() sets up the toolbar. Each test starts from homeReady(). shown() has
 * to run before the toolbar or progress-dialog checks, because it fires onPageCommitVisible and
 * then delivers the GetMetaInfo() reply.
 */
package com.lanvarex.wg_park.web;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.httpUtil.util.ProgressDialogUtil;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** K1：详情页的请求头、链接去向、页面信息定标题栏。 */
public class DetailPageTest extends WebTestCase {

    @Test
    public void openDetailPagesFromHome() throws Exception {
        // homeReady() also drains the intents started at launch, so each later
        // getNextStartedActivity() sees only intents caused by this test.
        MainActivity main = homeReady();
        WebViewActivity page = openPark(main, 0);
        WebView web = web(page);
        String url = backend.baseUrl() + "/h5/park/1.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Nobody is logged in yet, so the session header is expected to be present but empty;
        // hence headers("").
        assertEquals(headers(""), shadowOf(web).getLastAdditionalHttpHeaders());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The loading dialog is expected to be up from the first load and to stay up until the
        // page answers GetMetaInfo().
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtil && ShadowDialog.getLatestDialog().isShowing());

        // 园区页：透明标题栏，标题「园区详情」先隐去，网页上滑 300px 后显出
        shown(web);
        // Delivering the GetMetaInfo() reply in shown() is what is expected to close the loading
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View bar = page.findViewById(R.id.toolbar_comm);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Park pages use the transparent toolbar_comm bar; top_toolbar is the solid bar that the
        // news page checks further down.
        assertEquals(View.GONE, page.findViewById(R.id.top_toolbar).getVisibility());
        assertEquals("园区详情", ((TextView) ((ViewGroup) bar.findViewById(R.id.center_layout)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.center_layout).getVisibility());
        View buttons = bar.findViewById(R.id.button_ly);
        // button_ly is expected to hold a single child, the share button.
        assertEquals(1, ((LinearLayout) buttons).getChildCount());
        // Views are only measured and laid out after the main looper runs, so widths are read
        // after idling.
        idleFor(100);
        // The button group's right edge equals the bar's width, so the group ends flush with the
        // bar's right side.
        assertEquals("分享 at the right edge", bar.getWidth(), buttons.getRight());
        // 400px is past the 300px threshold, so center_layout and its title should now be visible.
        web.scrollTo(0, 400);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.center_layout).getVisibility());

        // 页内链接：电话拨号，下载页与 PDF 交给浏览器，专题页原地打开
        assertTrue(tapLink(web, "tel:025-84000000"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:025-84000000", dial.getDataString());
        // Download pages and PDFs are expected to go out as implicit ACTION_VIEW intents with no
        // component, so the system picks the app.
        for (String external : new String[]{backend.baseUrl() + "/download/app.html", backend.baseUrl() + "/files/guide.pdf"}) {
            assertTrue(tapLink(web, external));
            Intent browser = shadowOf(page).getNextStartedActivity();
            assertNull(browser.getComponent());
            assertEquals(external, browser.getDataString());
        }
        assertTrue(tapLink(web, backend.baseUrl() + "/topic/2019.html"));
        // A topic page on the app's host opens in the same WebView: no activity starts, and the
        // load carries the usual header map.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(backend.baseUrl() + "/topic/2019.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(headers(""), shadowOf(web).getLastAdditionalHttpHeaders());

        // 详情链接开新页：新闻页用实色标题栏「新闻详情」，带分享
        assertTrue(tapLink(web, backend.baseUrl() + "/h5/news/2.html"));
        // A detail link opens a new WebViewActivity; next() returns the one started from page.
        WebViewActivity news = next(page, WebViewActivity.class);
        shown(web(news));
        assertEquals(View.VISIBLE, news.findViewById(R.id.top_toolbar).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.toolbar_comm).getVisibility());
        assertEquals("新闻详情", texts(news.findViewById(R.id.top_toolbar)).get(0));
        assertEquals(1, ((LinearLayout) news.findViewById(R.id.top_toolbar).findViewById(R.id.button_ly)).getChildCount());

        // 不存在的园区：页面没有 GetMetaInfo，加载框照样关掉，标题栏不变
        assertTrue(tapLink(web(news), backend.baseUrl() + "/h5/park/99.html"));
        // Park 99 has no GetMetaInfo on the backend, so metaInfo() returns "null" and that is the
        // reply the page gets.
        WebViewActivity missing = next(news, WebViewActivity.class);
        shown(web(missing));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A "null" reply leaves the page info unset and adds no title view to center_layout.
        assertNull(missing.getWebviewInfo());
        assertEquals(0, ((LinearLayout) missing.findViewById(R.id.top_toolbar).findViewById(R.id.center_layout)).getChildCount());
    }

    /** 登录后会话只带给应用自己的主机：首次加载与同主机的原地链接带，别的主机不带 */
    @Test
    public void sessionGoesOnlyToTheAppsHost() throws Exception {
        MainActivity main = homeReady();
        login(main, MOBILE, PWD);
        // The session id must be non-empty; otherwise headers(session) and headers("") would match
        // and the host checks below would prove nothing.
        String session = WgParkApplication.loginResponseBean.getSessionId();
        assertFalse(session.isEmpty());
        // Returns to the first tab so the featured park cards can be tapped.
        tapTab(main, 0);

        WebViewActivity park = openPark(main, 2);
        WebView web = web(park);
        assertEquals(backend.baseUrl() + "/h5/park/5.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(headers(session), shadowOf(web).getLastAdditionalHttpHeaders());
        // Upper-casing the base URL shows that the host comparison ignores case, since the session
        // header is still sent.
        tapLink(web, backend.baseUrl().toUpperCase() + "/topic/2019.html");
        assertEquals(headers(session), shadowOf(web).getLastAdditionalHttpHeaders());
        // A URL on another host still loads in place here, but its W-Session value is blank.
        tapLink(web, "https://m.beta.example/topic/2019.html");
        assertEquals("https://m.beta.example/topic/2019.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(headers(""), shadowOf(web).getLastAdditionalHttpHeaders());
        // 别的网站的 .html 在新页面打开，首次加载也不带会话
        assertTrue(tapLink(web, "https://other.example/news/1.html"));
        // An .html page on a foreign host opens a new page, and even its first load gets an empty
        // session.
        WebView other = web(next(park, WebViewActivity.class));
        assertEquals("https://other.example/news/1.html", shadowOf(other).getLastLoadedUrl());
        assertEquals(headers(""), shadowOf(other).getLastAdditionalHttpHeaders());
    }

    /** 返回键先退网页历史；没有历史就关页；是唯一的页面时回到首页 */
    @Test
    public void backWalksWebHistoryThenLeaves() throws Exception {
        MainActivity main = homeReady();
        WebViewActivity page = openPark(main, 1);
        // Telling the shadow WebView it has history means back should call goBack once and leave
        // the page open.
        shadowOf(web(page)).setCanGoBack(true);
        back(page);
        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web(page)).setCanGoBack(false);
        // With no history left, back finishes the page. The home activity is still alive, so
        // nothing new starts.
        back(page);
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());

        main.finish();
        // Finishing main and building a lone WebViewActivity with only a url extra gives a page
        // with nothing beneath it.
        page = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", backend.baseUrl() + "/h5/park/2.html")).setup().get();
        // Leaves this page as the only entry in the application's activityList when back is
        // pressed.
        WgParkApplication.activityList.retainAll(Collections.singleton(page));
        back(page);
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Expected extra headers for app loads: W-Device empty, W-OS "android", W-Mode "embed", and
     * W-Session set to the given id, or "" when logged out or on a foreign host. ProductsTest
     * reuses this map.
     */
    static Map<String, String> headers(String session) {
        Map<String, String> h = new HashMap<>();
        h.put("W-Device", "");
        h.put("W-OS", "android");
        h.put("W-Mode", "embed");
        h.put("W-Session", session);
        return h;
    }
}
