/*
 * Checks that a page can start navigation, either from its script call window.app.toNav(lng, lat,
 * name) or from the toolbar's 导航 text. Both paths show a NavigationPopupWindow, whose buttons
 * depend on which map packages are installed, and the chosen button fires an intent carrying the
 * destination. Pressing aways_bt saves the choice through NavSharedPreferences, so later calls
 * skip the popup. once_bt saves nothing. The helpers install packages on the shadow
 * PackageManager, call the JavaScript bridge on a background thread, and fetch the latest popup
 * window.
 */
package com.lanvarex.wg_park.web;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.utils.sharedPreferences.NavSharedPreferences;
import com.lanvarex.wg_park.weight.popupwindow.NavigationPopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** K3：页面调 app.toNav(经度, 纬度, 地点)，在装了的地图里选一个，说「总是」时记住。 */
public class NavigationTest extends WebTestCase {

    @Test
    public void navigateFromAPage() throws Exception {
        MainActivity main = homeReady();
        // The popup decides which map buttons to show from the packages registered here.
        install(main, "com.baidu.BaiduMap");
        install(main, "com.autonavi.minimap");
        WebViewActivity page = openPark(main, 0);
        WebView web = web(page);
        shown(web);

        // 第一次：两个地图都在，默认百度；改选高德「仅此一次」，不记住
        toNav(web, "118.809", "31.921", "江宁高新技术产业园 A&B座");
        View pop = navPopup();
        // With both packages installed, baidu_bt starts out checked.
        assertTrue(((RadioButton) pop.findViewById(R.id.baidu_bt)).isChecked());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.gaode_bt).getVisibility());
        pop.findViewById(R.id.gaode_bt).performClick();
        pop.findViewById(R.id.once_bt).performClick();
        Intent gaode = shadowOf(page).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // The place name, including its "&" and space, arrives intact, so the intent's data URI
        // must encode it.
        assertEquals("江宁高新技术产业园 A&B座", gaode.getData().getQueryParameter("poiname"));
        // An empty saved method means no choice has been remembered.
        assertEquals("", NavSharedPreferences.getNavThod());
        assertFalse(latestPopup().isShowing());

        // 第二次又问；这回百度「总是」，记住
        toNav(web, "118.701", "32.147", "南京生物医药谷");
        pop = navPopup();
        // aways_bt, with the default baidu_bt still selected, both launches the app and saves
        // "baidu".
        pop.findViewById(R.id.aways_bt).performClick();
        // The destination is "latlng:" + lat + "," + lng + "|name:" + name. For toNav("118.701",
        // "32.147", …) that gives latlng:32.147,118.701, so latitude comes first, the reverse of
        // the argument order.
        assertEquals("latlng:32.147,118.701|name:南京生物医药谷", shadowOf(page).getNextStartedActivity().getData().getQueryParameter("destination"));
        assertEquals("baidu", NavSharedPreferences.getNavThod());

        // 之后不再问，直接打开百度；没给地点名时用页面的标题
        PopupWindow last = latestPopup();
        toNav(web, "118.872", "32.065", "");
        // Comparing by identity shows that no new popup was created and the old one stays hidden.
        assertTrue(latestPopup() == last && !last.isShowing());
        Intent baidu = shadowOf(page).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The empty name is replaced by the page's title, 园区详情, taken from its GetMetaInfo()
        // reply.
        assertEquals("latlng:32.065,118.872|name:园区详情", baidu.getData().getQueryParameter("destination"));
        // Only one intent was started for this call.
        assertNull(shadowOf(page).getNextStartedActivity());

        // 页面没给出信息（没有 GetMetaInfo）又没给地点名：名字留空照样打开
        assertTrue(tapLink(web, backend.baseUrl() + "/h5/park/99.html"));
        WebViewActivity missing = next(page, WebViewActivity.class);
        shown(web(missing));
        toNav(web(missing), "118.872", "32.065", "");
        // With neither page info nor a name, the name part stays empty, but the saved choice still
        // launches.
        assertEquals("latlng:32.065,118.872|name:", shadowOf(missing).getNextStartedActivity().getData().getQueryParameter("destination"));
    }

    /** 周边配套页：标题栏的「导航」按页面给的目的地（naviBar.navi 或 params）；没装地图只有浏览器 */
    @Test
    public void nearbyPagesNavigateFromTheToolbar() throws Exception {
        MainActivity main = homeReady();
        WebViewActivity park = openPark(main, 0);
        // This URL is on a different host from the backend and is expected to open a new page.
        String nearbyUrl = "https://m.company.example/general/nearby/1";
        assertTrue(tapLink(web(park), nearbyUrl));
        WebViewActivity nearby = next(park, WebViewActivity.class);
        assertEquals(nearbyUrl, shadowOf(web(nearby)).getLastLoadedUrl());
        // Two metadata shapes carry a destination: naviBar.navi, or params alongside toolbarTitle.
        // The keys are unquoted and the strings single-quoted, so the app's parser has to accept
        // that relaxed form.
        String[] metas = {"{naviBar:{navi:{lng:'118.809',lat:'31.921',add:'江宁高新技术产业园'}}}",
                "{toolbarTitle:'江宁',params:{lng:'118.701',lat:'32.147',add:'南京生物医药谷'}}"};
        // "location" is "lat,lng"; for example, lng 118.809 and lat 31.921 give 31.921,118.809.
        String[] expected = {"31.921,118.809", "32.147,118.701"};
        for (int i = 0; i < metas.length; i++) {
            // Each round fires page-visible again and replies directly, instead of using shown(),
            // because the reply comes from metas rather than the backend.
            shadowOf(web(nearby)).getWebViewClient().onPageCommitVisible(web(nearby), nearbyUrl);
            shadowOf(web(nearby)).getLastEvaluatedJavascriptCallback().onReceiveValue(metas[i]);
            // The title stays 周边配套 even when toolbarTitle is given, and the right-hand text reads
            // 导航.
            assertEquals(Arrays.asList("周边配套", "导航"), texts(nearby.findViewById(R.id.top_toolbar)));
            nearby.getRightTextview().performClick();
            View pop = navPopup();
            // No map package is installed in this test, so both map buttons are gone and once_bt
            // opens the intent whose location is read next.
            assertEquals(View.GONE, pop.findViewById(R.id.baidu_bt).getVisibility());
            assertEquals(View.GONE, pop.findViewById(R.id.gaode_bt).getVisibility());
            pop.findViewById(R.id.once_bt).performClick();
            assertEquals(expected[i], shadowOf(nearby).getNextStartedActivity().getData().getQueryParameter("location"));
        }
    }

    /** The page's script calls window.app.toNav(lng, lat, address) on the object the app added; the bridge runs it off the main thread. */
    static void toNav(WebView web, String lng, String lat, String address) throws Exception {
        // The shadow records objects added with addJavascriptInterface; "app" is the name the
        // page's script uses.
        Object app = shadowOf(web).getJavascriptInterface("app");
        Method m = app.getClass().getMethod("toNav", String.class, String.class, String.class);
        m.setAccessible(true);
        Exception[] failed = new Exception[1];
        // WebView calls bridge methods off the main thread. Calling from a separate thread makes
        // the app post its UI work back itself.
        Thread bridge = new Thread(() -> {
            try {
                m.invoke(app, lng, lat, address);
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        // Rethrows what the bridge threw, so a failure inside toNav fails the test.
        if (failed[0] != null) throw failed[0];
        // Runs what the bridge posted to the main looper, such as showing the popup or starting
        // the map intent.
        idleFor(0);
    }

    /** The navigation choice shown over the page. */
    static View navPopup() {
        PopupWindow p = latestPopup();
        assertTrue(p instanceof NavigationPopupWindow && p.isShowing());
        return p.getContentView();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void install(MainActivity main, String app) {
        // A PackageInfo with only a package name is enough for the shadow PackageManager to report
        // that app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        shadowOf(main.getPackageManager()).installPackage(info);
    }
}
