/*
 * Drives the workshop and office list screens through the app's UI, from the home screen down to
 * the web page a row or advert opens. Each test changes a filter, then waits until the row titles
 * match the expected constants before it asserts labels, prices or adverts. The fail test stops
 * the test backend so that a page request fails, then checks that the list recovers. The title
 * constants and the helpers openList, advertUrl and price are shared with OtherMapTest and
 * OtherSearchTest, which import them statically.
 */
package com.lanvarex.wg_park.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.MainSearchActivity;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.park.ParkTestCase;
import com.lanvarex.wg_park.weight.RangeSeekBar;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D1: the workshop and office lists with their filters, adverts, paging, empty and fail states. */
public class OtherListTest extends ParkTestCase {

    /** Home 厂房 → 南京's rent workshops in two pages, each once; sale with its presets; district, 更多 and 重置; a row and an advert open their pages. */
    @Test
    public void workshopListFiltersPagesAndOpensARow() {
        // openList returns only after the first page has rows, so the city tab and adverts can be
        // read straight away.
        OtherListActivity list = openList(R.id.workshop_layout);
        RecyclerView rows = list.findViewById(R.id.data_recyclerview);
        assertEquals("南京", text(list, R.id.area_rb));
        ViewFlipper ads = list.findViewById(R.id.view_flipper);
        // The flipper holds one child view per advert, so three children means all three of 南京's
        // adverts were added; isShown also requires the flipper to be visible.
        waitUntil("南京's 3 adverts", () -> ads.isShown() && ads.getChildCount() == 3);
        // A 20000-pixel scroll reaches the end of page 1 (10 rows), and the next page brings the
        // count to 12.
        rows.scrollBy(0, 20000);
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() >= 12);
        // A second scroll past the end must not add rows: the list still has 12 titles afterwards.
        rows.scrollBy(0, 20000);
        settle();
        List<String> all = titles(rows);
        assertEquals(12, all.size());
        // The LinkedHashSet drops repeated titles, so a size of 12 shows that no row was appended
        // twice across the two pages.
        assertEquals(12, new LinkedHashSet<>(all).size());

        touch(list, list.findViewById(R.id.trade_rb));
        tapText(popup(), "出售");
        // Switching to sale replaces the rows with the four sale workshops, resets the price tab
        // to 价格 and shows prices in 万元.
        waitUntil("南京's workshops for sale", () -> titles(rows).equals(Arrays.asList(W2, W3, W14, W19)));
        assertEquals("价格", text(list, R.id.price_rb));
        assertEquals("1800万元", price(rows, 0));
        touch(list, list.findViewById(R.id.price_rb));
        tapText(popup(), "1000-2000万元");
        tapText(popup(), "确定");
        waitUntil("1000-2000万元", () -> titles(rows).equals(Arrays.asList(W2, W19)));
        assertEquals("10····万元", text(list, R.id.price_rb));
        touch(list, list.findViewById(R.id.area_rb));
        tapText(popup(), "浦口区");
        // No sale workshop in 浦口区 falls in 1000-2000万元, so the empty text replaces the list.
        waitUntil("none in 浦口区 at that price", () -> texts(list.getWindow().getDecorView()).contains("暂无相关数据"));

        touch(list, list.findViewById(R.id.trade_rb));
        tapText(popup(), "出租");
        // Back on rent, the district stays 浦口区 but the sale price range no longer applies;
        // rows.isShown confirms that the list came back after the empty layout.
        waitUntil("浦口区's workshops to rent", () -> titles(rows).equals(Arrays.asList(W13, W14, W20)) && rows.isShown());
        assertEquals("租金", text(list, R.id.price_rb));
        assertEquals("12元/㎡/月", price(rows, 0));
        touch(list, list.findViewById(R.id.more_rb));
        tapText(popup(), "1000-3000㎡");
        // In the 更多 popup, 价格 picks the sort order; together with 1000-3000㎡ it leaves W13 before
        // W20.
        tapText(popup(), "价格");
        tapText(popup(), "确定");
        waitUntil("1000-3000㎡, dearest first", () -> titles(rows).equals(Arrays.asList(W13, W20)));
        touch(list, list.findViewById(R.id.more_rb));
        // 重置 shows a toast and puts the size bar back to 0㎡ and 无上限; after 确定, W14 (4500㎡) returns
        // and the rows are ordered by size.
        tapText(popup(), "重置");
        assertEquals("已重置!", lastToast());
        assertEquals("0㎡", text(popup(), R.id.left_min_tv));
        assertEquals("无上限", text(popup(), R.id.right_max_tv));
        tapText(popup(), "确定");
        waitUntil("all sizes, smallest first", () -> titles(rows).equals(Arrays.asList(W13, W20, W14)));

        // Position 1 in W13, W20, W14 is W20, so the click opens workshop 20's page.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(backend.baseUrl() + "/h5/workshop/20.html", next(list, WebViewActivity.class).getIntent().getStringExtra("url"));
        // advertUrl clicks whichever advert the flipper shows now, which here opens workshop 1's
        // page.
        assertEquals(backend.baseUrl() + "/h5/workshop/1.html", advertUrl(list));
    }

    /** Home search for 科研办公 "玄武" hands over to the office list; day-rent and sale presets; 南京's and 苏州's adverts; an empty city. */
    @Test
    public void officeListFromTheHomeSearch() {
        // A home search with the type 科研办公 opens the office list, not the park list.
        MainActivity main = home();
        main.findViewById(R.id.search_tv).performClick();
        MainSearchActivity search = next(main, MainSearchActivity.class);
        touch(search, search.findViewById(R.id.type_rb));
        tapText(popup(), "科研办公");
        submit(search, "玄武");
        OtherListActivity list = next(search, OtherListActivity.class);
        RecyclerView rows = list.findViewById(R.id.data_recyclerview);
        waitUntil("玄武's offices", () -> titles(rows).equals(Arrays.asList(O7, O9)));
        // The home keyword is carried into the list's keyword field and filters the rows.
        assertEquals("玄武", text(list, R.id.keyword_et));
        // Office rent is priced per day, in 元/㎡/天, unlike workshop rent.
        assertEquals("3.5元/㎡/天", price(rows, 0));
        ViewFlipper ads = list.findViewById(R.id.view_flipper);
        waitUntil("南京's office advert", () -> ads.isShown() && ads.getChildCount() == 1);

        // Clearing the keyword widens the list to all of 南京's offices, which adds O8.
        list.findViewById(R.id.clear_words_iv).performClick();
        waitUntil("南京's offices", () -> titles(rows).equals(Arrays.asList(O7, O8, O9)));
        touch(list, list.findViewById(R.id.price_rb));
        View pop = popup();
        // For rent, the price popup's bar spans 0 to 无上限 in the daily unit.
        assertEquals("0元/㎡/天|无上限", text(pop, R.id.left_min_tv) + "|" + text(pop, R.id.right_max_tv));
        tapText(pop, "3-5元/㎡/天");
        tapText(pop, "确定");
        waitUntil("3-5元/㎡/天", () -> titles(rows).equals(Arrays.asList(O7, O9)));
        touch(list, list.findViewById(R.id.trade_rb));
        tapText(popup(), "出售");
        // Switching to sale drops the rent range, so O8 is listed whatever its price.
        waitUntil("for sale, any price", () -> titles(rows).equals(Collections.singletonList(O8)));
        assertEquals("900万元", price(rows, 0));
        touch(list, list.findViewById(R.id.price_rb));
        assertTrue(texts(popup()).containsAll(Arrays.asList("100万元以下", "800-1000万元", "2000万元以上")));
        tapText(popup(), "2000万元以上");
        tapText(popup(), "确定");
        waitUntil("none above 2000万元", () -> texts(list.getWindow().getDecorView()).contains("暂无相关数据"));

        // Choosing 苏州 and then 不限 for its district changes the city. The sale price range above
        // 2000万元 still applies, so the list stays empty.
        touch(list, list.findViewById(R.id.area_rb));
        tapText(popup(), "苏州");
        tapText(popup(), "不限");
        assertEquals("苏州", text(list, R.id.area_rb));
        waitUntil("none in 苏州 either", () -> texts(list.getWindow().getDecorView()).contains("暂无相关数据"));
        // After settling, the flipper still holds one advert, but it is now the one that opens
        // park 5's page.
        settle();
        assertEquals(1, ads.getChildCount());
        assertEquals(backend.baseUrl() + "/h5/park/5.html", advertUrl(list));
    }

    /** A failed page shows 数据加载失败; 重新加载 starts again at page 1 and paging goes on; pull down refreshes; a price range picked after paging replaces the list. */
    @Test
    public void failedPageReloadsAndARangeAfterPagingStartsAtTheTop() throws Exception {
        OtherListActivity list = openList(R.id.workshop_layout);
        RecyclerView rows = list.findViewById(R.id.data_recyclerview);
        // With the backend stopped, the load-more request fails. The finally block restarts the
        // backend even when the wait times out, so the steps that follow can still reach it.
        backend.stop();
        try {
            rows.scrollBy(0, 20000);
            waitUntil("fail layout", () -> texts(list.getWindow().getDecorView()).contains("数据加载失败"));
        } finally {
            backend.restart();
        }
        tapText(list.getWindow().getDecorView(), "重新加载");
        // 重新加载 starts again at page 1, so the count is 10, not the 12 reached before the failure.
        waitUntil("page 1 again", () -> list.findViewById(R.id.refreshLayout).isShown() && rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, 20000);
        waitUntil("page 2", () -> rows.getAdapter().getItemCount() == 12);
        // The list is scrolled back to the top before pullDown, and the refresh then leaves page 1
        // alone.
        rows.scrollBy(0, -20000);
        pullDown(list, rows);
        waitUntil("refreshed to page 1", () -> rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, 20000);
        waitUntil("page 2 again", () -> rows.getAdapter().getItemCount() == 12);

        touch(list, list.findViewById(R.id.price_rb));
        View pop = popup();
        RangeSeekBar bar = pop.findViewById(R.id.range_seekbar);
        waitUntil("range bar laid out", () -> bar.getWidth() > 0);
        RecyclerView presets = pop.findViewById(R.id.price_recycler);
        // The space between the first two preset rows is measured on this first opening and
        // compared after the popup is opened again.
        int gap = presets.getChildAt(1).getTop() - presets.getChildAt(0).getBottom();
        // The upper end is dragged from 36 to 15 on a bar whose top is 36. The lower end stays at
        // 0, so the labels read 0 and 15 元/㎡/月.
        drag(bar, 36, 15, 36);
        assertEquals("0元/㎡/月|15元/㎡/月", text(pop, R.id.left_min_tv) + "|" + text(pop, R.id.right_max_tv));
        tapText(pop, "确定");
        // A range picked after two pages were loaded replaces both pages with the four matching
        // rows, from the top.
        waitUntil("up to 15元/㎡/月", () -> titles(rows).equals(Arrays.asList(W13, W14, W19, W20)));
        assertEquals("15····以下", text(list, R.id.price_rb));
        // 再打开同一个价格弹窗：行距照旧，分割线不叠加
        touch(list, list.findViewById(R.id.price_rb));
        waitUntil("presets laid out", () -> presets.getChildCount() > 1);
        assertEquals(gap, presets.getChildAt(1).getTop() - presets.getChildAt(0).getBottom());
    }

    /**
     * Row titles that the test backend returns, shared by the map and search tests; W names are
     * workshops and O names are offices.
     */
    static final String W1 = "江宁高新园标准厂房1200㎡", W2 = "江宁单层厂房3000㎡可租可售", W3 = "浦口医药谷仓库5200㎡出售", W13 = "浦口桥林标准厂房2000㎡",
            W14 = "浦口江浦仓库4500㎡可租可售", W15 = "江宁滨江重型厂房6000㎡", W16 = "栖霞龙潭物流仓库8000㎡",
            W19 = "江宁空港仓库3500㎡可租可售", W20 = "浦口高新区厂房2500㎡",
            O7 = "徐庄软件园精装办公260㎡", O8 = "江宁研发楼整层500㎡", O9 = "玄武小面积办公120㎡";

    /** Launcher → home tab → the shortcut (厂房 or 写字楼): the list, with its first page. */
    static OtherListActivity openList(int shortcut) {
        // The shortcut view id decides whether the list opens on workshops or offices.
        MainActivity main = home();
        main.findViewById(shortcut).performClick();
        OtherListActivity list = next(main, OtherListActivity.class);
        RecyclerView rows = list.findViewById(R.id.data_recyclerview);
        // A nonzero count means the first page has arrived, so callers can scroll or filter at
        // once.
        waitUntil("first page", () -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The page the advert shown now opens. */
    static String advertUrl(OtherListActivity list) {
        ((ViewFlipper) list.findViewById(R.id.view_flipper)).getCurrentView().performClick();
        // The result depends on which advert the flipper is showing when it is clicked.
        return next(list, WebViewActivity.class).getIntent().getStringExtra("url");
    }

    /** The price shown in row {@code i}. */
    static String price(RecyclerView list, int i) {
        // Reads the price_tv texts of the bound rows, so i must be a row that has been bound.
        return bound(list, R.id.price_tv).get(i);
    }
}
