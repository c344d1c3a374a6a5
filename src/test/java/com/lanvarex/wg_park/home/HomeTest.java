/*
 * Exercises the home screen: featured parks, the banner, pull-to-refresh, the title bar's colour
 * while scrolling, and every entry point. The first test waits for five featured cards and clicks
 * a banner page and a card, checking the URL loaded in the web page. It then refreshes, scrolls,
 * and runs each entry through opens(). opens() launches the target screen from the recorded intent
 * and tears it down again. The other tests cover a pull-to-refresh while the server is down, and
 * the two-second double back press that exits the app.
 */
package com.lanvarex.wg_park.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.app.WgParkApplication;
import com.lanvarex.wg_park.mvp.activity.IndustyListActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.MainSearchActivity;
import com.lanvarex.wg_park.mvp.activity.MapParkActivity;
import com.lanvarex.wg_park.mvp.activity.NewsActivity;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.activity.ParkActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewProductActivity;
import com.lanvarex.wg_park.mvp.eventBus.OtherListActivityEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2：首页的横幅、推荐园区、下拉刷新与各个入口。 */
public class HomeTest extends JobTestCase {

    @Test
    public void browseHomePage() {
        MainActivity main = startApp();
        RecyclerView parks = main.findViewById(R.id.park_recycler);
        // Waits for an adapter and exactly 5 laid-out cards, since the data arrives
        // asynchronously.
        waitUntil("featured parks", () -> parks.getAdapter() != null && parks.getChildCount() == 5);
        assertEquals(Arrays.asList("江宁高新技术产业园", "南京生物医药谷", "苏州纳米城", "徐庄软件产业基地", "南京经济技术开发区"), cards(parks));
        closeUpdateDialog();

        // 横幅：滑到第二张再点，打开它的页面
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // The page is switched without animation. The loop then clicks the child whose left edge
        // equals the pager's scrollX, which is the page on screen, because child index order need
        // not match page order.
        pager.setCurrentItem(1, false);
        idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        WebViewActivity page = next(main, WebViewActivity.class);
        assertEquals(backend.baseUrl() + "/h5/news/1.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.finish();

        // 推荐园区：点第三个（苏州纳米城）
        parks.getChildAt(2).performClick();
        page = next(main, WebViewActivity.class);
        assertEquals(backend.baseUrl() + "/h5/park/5.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.finish();

        // 下拉刷新：再取一次，列表照旧、不多出间距，刷新圈停下
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // The gap between the first two cards is measured before the refresh. If a refresh added
        // spacing a second time, the gap measured afterwards would be larger.
        int gap = parks.getChildAt(1).getTop() - parks.getChildAt(0).getBottom();
        RecyclerView.Adapter before = parks.getAdapter();
        pull(refresh);
        // A new adapter instance shows the data was bound again, and the spinner must also have
        // stopped.
        waitUntil("refreshed", () -> parks.getAdapter() != before && !refresh.isRefreshing());
        idleFor(100);
        assertEquals(5, parks.getAdapter().getItemCount());
        assertEquals(gap, parks.getChildAt(1).getTop() - parks.getChildAt(0).getBottom());

        // 往下滚一点，标题栏几乎透明，地图按钮仍是灰字；标题栏过了 40% 不透明才变白字
        TextView map = main.findViewById(R.id.iv_searchmap);
        View scroll = main.findViewById(R.id.observable_scrollview);
        scroll.scrollTo(0, 1);
        assertEquals(Color.parseColor("#666666"), map.getCurrentTextColor());
        scroll.scrollTo(0, 200);
        assertEquals(Color.WHITE, map.getCurrentTextColor());
        // The scroll goes back to the top so the entry clicks below start from the unscrolled
        // layout.
        scroll.scrollTo(0, 0);

        // 各个入口
        opens(main, R.id.park_layout, ParkActivity.class);
        opens(main, R.id.look_more_tv, ParkActivity.class);
        // The sticky event type is the only thing that tells the workshop entry from the
        // office-building entry, since both open OtherListActivity.
        assertEquals("workshop", opens(main, R.id.workshop_layout, OtherListActivity.class));
        assertEquals("officebuild", opens(main, R.id.officebuild_layout, OtherListActivity.class));
        opens(main, R.id.industrial_land_layout, IndustyListActivity.class);
        opens(main, R.id.news_layout, NewsActivity.class);
        opens(main, R.id.service_layout, WebViewProductActivity.class);
        opens(main, R.id.search_tv, MainSearchActivity.class);
        opens(main, R.id.iv_searchmap, MapParkActivity.class);
    }

    /** 服务器停着时首页为空、刷新圈会停；服务器回来后再下拉就有数据 */
    @Test
    public void refreshAfterServerDown() throws Exception {
        backend.stop();
        MainActivity main = startApp();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        RecyclerView parks = main.findViewById(R.id.park_recycler);
        // The startup update check fails with the network-interrupted toast. Waiting for it means
        // the first failure has been handled before the pull.
        waitUntil("update check fails", () -> "网络中断".equals(lastToast()));
        pull(refresh);
        waitUntil("refresh stops after the failure", () -> !refresh.isRefreshing());
        // While the server is down, no parks are laid out.
        assertEquals(0, parks.getChildCount());

        backend.restart();
        pull(refresh);
        waitUntil("featured parks", () -> parks.getChildCount() == 5);
        assertFalse(refresh.isRefreshing());
    }

    /** A4：返回键按一次提示，两秒内再按一次退出；隔了两秒再按只再提示 */
    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = startApp();
        closeUpdateDialog();
        back(main);
        assertEquals("再按一次退出程序", lastToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // 2100 ms is past the two-second window, so this press only shows a second toast. The
        // press after 1000 ms falls inside the new window and exits.
        pause(2100); // 按键间隔取的是真实时间
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        pause(1000);
        back(main);
        assertTrue(main.isFinishing());
        // The exit also empties the application's activity list.
        assertTrue(WgParkApplication.activityList.isEmpty());
    }

    /** 点入口，打开它的页面，再退回首页；返回给厂房/写字楼列表带过去的类型 */
    private static String opens(MainActivity main, int id, Class<? extends Activity> screen) {
        main.findViewById(id).performClick();
        OtherListActivityEvent.IntentSticky type = EventBus.getDefault().getStickyEvent(OtherListActivityEvent.IntentSticky.class);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        assertFalse(screen.getSimpleName(), c.get().isFinishing());
        c.pause().stop().destroy();
        idleFor(100);
        return type == null ? null : type.getType();
    }

    /** The titles of the cards laid out (not bound one by one). */
    private static List<String> cards(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.title_tv));
        return out;
    }
}
