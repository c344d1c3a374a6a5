/*
 * Opens the products-and-services screen from the home tab. Each of its two tabs is a fragment
 * with its own WebView, created the first time its tab is picked and afterwards hidden or shown
 * rather than recreated. A pull on the SmartRefreshLayout reloads the tab's own URL, and the
 * spinner runs until the page reports its metadata through shown().
 */
package com.lanvarex.wg_park.web;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewProductActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** K4：产品与服务两个标签各是一张网页，可下拉刷新。 */
public class ProductsTest extends WebTestCase {

    @Test
    public void browseProductsAndServices() throws Exception {
        MainActivity main = homeReady();
        main.findViewById(R.id.service_layout).performClick();
        WebViewProductActivity products = next(main, WebViewProductActivity.class);
        List<Fragment> tabs = products.getSupportFragmentManager().getFragments();
        // At start only the first tab's fragment exists; the second is added when its tab is first
        // picked.
        assertEquals(1, tabs.size());
        WebView product = tabs.get(0).getView().findViewById(R.id.webview);
        assertEquals(backend.baseUrl() + "/product/", shadowOf(product).getLastLoadedUrl());
        // Same header map as detail pages, with an empty session since nobody logged in.
        assertEquals(DetailPageTest.headers(""), shadowOf(product).getLastAdditionalHttpHeaders());

        products.findViewById(R.id.tab_product_service_rb).performClick();
        // The fragment transaction is committed through the main looper, so the fragment list is
        // read only after idling.
        idleFor(0);
        tabs = products.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0).isHidden());
        WebView service = tabs.get(1).getView().findViewById(R.id.webview);
        assertEquals(backend.baseUrl() + "/product/service", shadowOf(service).getLastLoadedUrl());

        // 下拉刷新重载本页，页面回报信息后刷新圈停下
        SmartRefreshLayout refresh = tabs.get(1).getView().findViewById(R.id.refreshLayout);
        // Loading about:blank first proves that refresh reloads the tab's own URL, not whatever
        // was loaded last.
        service.loadUrl("about:blank");
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        assertEquals(backend.baseUrl() + "/product/service", shadowOf(service).getLastLoadedUrl());
        shown(service);
        assertFalse(refresh.isRefreshing());

        // 再回第一个标签：原来那页重新显出，不新建
        products.findViewById(R.id.tab_product_rb).performClick();
        idleFor(0);
        // Still two fragments: going back to the first tab reuses its fragment.
        assertEquals(2, products.getSupportFragmentManager().getFragments().size());
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(1).isHidden());
        products.findViewById(R.id.back_iv).performClick();
        idleFor(0); // ButterKnife takes the next tap only after this
        assertTrue(products.isFinishing());
    }
}
