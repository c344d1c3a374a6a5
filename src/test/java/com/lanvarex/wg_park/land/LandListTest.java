/*
 * Drives the land list end to end through the app's screens. Each test opens the list from home
 * with openList and works its filter tabs (district, listing dates, more options, planned use)
 * through popups. It then waits for the bound plot names from plots to reach an exact expected
 * order. Paging, pull-to-refresh and the fail and empty layouts are reached by scrolling, pulling
 * and stopping the backend. Every stop is followed by a restart in a finally block, so later steps
 * and tests still have a server. Expected names, counts and links are the ones the test server
 * returns for 南京市 and its districts.
 */
package com.lanvarex.wg_park.land;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.IndustyListActivity;
import com.lanvarex.wg_park.mvp.activity.IndustySearchActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E1: the land list with its filters, paging, refresh, empty and fail states. */
public class LandListTest extends LandTestCase {

    /** Home 工业用地 → 南京市's plots; district, listing dates, sort and planned use narrow them; a plot opens its page. */
    @Test
    public void filtersNarrowTheListAndAPlotOpens() {
        IndustyListActivity land = openList();
        RecyclerView list = land.findViewById(R.id.data_recyclerview);
        assertEquals("南京市", text(land, R.id.city_rb));

        touch(land, land.findViewById(R.id.city_rb));
        tapText(popup(), "江宁区");
        // Comparing with a whole list checks both which plots remain and their order, here 5 plots
        // in 江宁区.
        waitUntil("江宁区's plots", () -> plots(list).equals(Arrays.asList("江宁滨江装备制造地块", "江宁九龙湖研发地块",
                "江宁开发区秣陵街道工业地块", "江宁秣陵智能制造地块", "江宁空港物流仓储地块")));
        // The district pick replaces the city tab's text with the district's name.
        assertEquals("江宁区", text(land, R.id.city_rb));

        touch(land, land.findViewById(R.id.time_rb));
        View times = popup();
        // Both dates are picked in the same popup, and 确定 then applies them together; the expected
        // list keeps 3 of the 5 江宁区 plots.
        pickDate(times, R.id.start_time_tv, 2019, 3, 1);
        pickDate(times, R.id.end_time_tv, 2019, 6, 30);
        tapText(times, "确定");
        waitUntil("listed March to June", () -> plots(list).equals(Arrays.asList("江宁九龙湖研发地块", "江宁开发区秣陵街道工业地块", "江宁秣陵智能制造地块")));

        touch(land, land.findViewById(R.id.more_rb));
        View more = popup();
        // 出让面积 picks the sort; the expected order is the date result reversed, largest first.
        tapText(more, "出让面积");
        tapText(more, "确定");
        waitUntil("largest first", () -> plots(list).equals(Arrays.asList("江宁秣陵智能制造地块", "江宁开发区秣陵街道工业地块", "江宁九龙湖研发地块")));

        touch(land, land.findViewById(R.id.purpose_rb));
        // The planned use narrows the sorted three to two and keeps the area order.
        tapText(popup(), "工业用地");
        waitUntil("industrial only", () -> plots(list).equals(Arrays.asList("江宁秣陵智能制造地块", "江宁开发区秣陵街道工业地块")));
        assertEquals("工业用地", text(land, R.id.purpose_rb));
        // The list is measured and laid out at 1080 by 1500 pixels so its rows exist as child
        // views. Child 1 is then the second row, 江宁开发区秣陵街道工业地块, whose texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        List<String> row = texts(list.getChildAt(1));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("江宁开发区秣陵街道工业地块", "NO.2019G21", "南京市-江宁区", "3200.0", "45000.0")));

        // Clicking that row opens a WebViewActivity whose url extra ends in hang/1.html.
        list.getChildAt(1).performClick();
        WebViewActivity page = next(land, WebViewActivity.class);
        assertEquals("https://m.beta.example/tudi/land/hang/1.html", page.getIntent().getStringExtra("url"));
    }

    /** The date checks (start first, end not before start, start not after end), 清除 and 重置; trade mode with its sort, and its 重置. */
    @Test
    public void dateChecksTradeModeAndResets() {
        IndustyListActivity land = openList();
        RecyclerView list = land.findViewById(R.id.data_recyclerview);

        touch(land, land.findViewById(R.id.time_rb));
        View times = popup();
        // Tapping the end date before any start date is refused with a toast.
        times.findViewById(R.id.end_time_tv).performClick();
        assertEquals("请先选择开始时间！", lastToast());
        pickDate(times, R.id.start_time_tv, 2019, 5, 1);
        // An end of 30 April before the 1 May start is refused; the latest dialog is dismissed
        // before the next pick.
        pickDate(times, R.id.end_time_tv, 2019, 4, 30);
        assertEquals("不能小于开始时间！", lastToast());
        ShadowDialog.getLatestDialog().dismiss();
        pickDate(times, R.id.end_time_tv, 2019, 5, 31);
        // A start of 1 June after the 31 May end is refused too. 清除 in that dialog then empties
        // the start and keeps the end.
        pickDate(times, R.id.start_time_tv, 2019, 6, 1);
        assertEquals("不能大于截止时间！", lastToast());
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除");
        assertEquals("", text(times, R.id.start_time_tv));
        assertEquals("2019-05-31", text(times, R.id.end_time_tv));
        // With 1 May to 31 May as the range, only the two plots listed in May remain.
        pickDate(times, R.id.start_time_tv, 2019, 5, 1);
        tapText(times, "确定");
        waitUntil("listed in May", () -> plots(list).equals(Arrays.asList("浦口江浦商服地块", "江宁开发区秣陵街道工业地块")));

        touch(land, land.findViewById(R.id.time_rb));
        // 重置 in the date popup drops both dates, which brings back the full first page of 10.
        tapText(popup(), "重置");
        waitUntil("all dates", () -> list.getAdapter().getItemCount() == 10);

        touch(land, land.findViewById(R.id.more_rb));
        View more = popup();
        // 拍卖 picks the trade mode. The second tap, on the label now shown as 挂牌时间 ↓, gives the
        // oldest first, as the expected order shows.
        tapText(more, "拍卖");
        tapText(more, "挂牌时间");
        tapText(more, "挂牌时间 ↓");
        tapText(more, "确定");
        waitUntil("auctions, oldest first", () -> plots(list).equals(Arrays.asList("江宁秣陵智能制造地块", "浦口桥林工业地块", "浦口江浦商服地块")));
        // The popup is opened again, but the view taken from popup() earlier is used for 重置 and
        // 确定. The test therefore relies on the popup keeping its content view between openings.
        touch(land, land.findViewById(R.id.more_rb));
        tapText(more, "重置");
        tapText(more, "确定");
        waitUntil("all modes", () -> list.getAdapter().getItemCount() == 10);
    }

    /** Load more adds page 2 once; a failed page shows 数据加载失败 and 重新加载; paging and pull-to-refresh go on; an empty result shows 暂无相关数据. */
    @Test
    public void pagesFailRefreshAndEmpty() throws Exception {
        IndustyListActivity land = openList();
        RecyclerView list = land.findViewById(R.id.data_recyclerview);
        // Scrolling 20000 pixels goes far past the ten rows of page 1, so the list asks for page
        // 2.
        list.scrollBy(0, 20000);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() > 10);
        // settle lets any further load finish, so a repeated page-2 request would show up. 11
        // names that are also 11 distinct names prove that page 2's one plot was added once, as
        // the 11th row.
        settle();
        List<String> all = plots(list);
        assertEquals(11, new LinkedHashSet<>(all).size());
        assertEquals(11, all.size());
        assertEquals("浦口桥林仓储地块", all.get(10));

        // The list goes back to the top first, so the pull-down reaches the refresh.
        list.scrollBy(0, -20000);
        pullDown(land, list);
        waitUntil("refreshed to page 1", () -> list.getAdapter().getItemCount() == 10);

        // With the server stopped, the load-more made here must fail and switch to the fail
        // layout.
        backend.stop();
        try {
            list.scrollBy(0, 20000);
            waitUntil("fail layout", () -> texts(land.getWindow().getDecorView()).contains("数据加载失败"));
        } finally {
            backend.restart();
        }
        // 重新加载 starts again from page 1, and the list itself must be visible again as well as hold
        // 10 rows.
        tapText(land.getWindow().getDecorView(), "重新加载");
        waitUntil("page 1 again", () -> list.isShown() && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 20000);
        waitUntil("page 2 again", () -> list.getAdapter().getItemCount() == 11);

        // 六合区 together with 商服用地 match nothing, so the empty text shows and the refresh layout
        // that holds the list is gone.
        touch(land, land.findViewById(R.id.city_rb));
        tapText(popup(), "六合区");
        touch(land, land.findViewById(R.id.purpose_rb));
        tapText(popup(), "商服用地");
        waitUntil("empty", () -> texts(land.getWindow().getDecorView()).contains("暂无相关数据"));
        assertEquals(View.GONE, land.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** Conditions that failed: 数据加载失败 is shown, the 区域 tab stays shut, the search opens without a city; 重新加载 fetches them and lists 南京市. */
    @Test
    public void conditionsFailAndReload() throws Exception {
        MainActivity main = home();
        IndustyListActivity land;
        // The list is entered with the server down, so its condition request fails as well as its
        // first page.
        backend.stop();
        try {
            main.findViewById(R.id.industrial_land_layout).performClick();
            land = next(main, IndustyListActivity.class);
            waitUntil("fail layout", () -> texts(land.getWindow().getDecorView()).contains("数据加载失败"));
        } finally {
            backend.restart();
        }
        touch(land, land.findViewById(R.id.city_rb));
        // Without conditions, the 区域 tab opens no popup window at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // The search screen still opens, and its city falls back to 南京, without 市.
        land.findViewById(R.id.keyword_et).performClick();
        IndustySearchActivity search = next(land, IndustySearchActivity.class);
        assertEquals("南京", text(search, R.id.city_rb));
        search.finish();

        // 重新加载 fetches the conditions and page 1. The 六合区 pick afterwards proves that the district
        // popup now works.
        tapText(land.getWindow().getDecorView(), "重新加载");
        RecyclerView list = land.findViewById(R.id.data_recyclerview);
        waitUntil("南京市 page 1", () -> list.isShown() && list.getAdapter().getItemCount() == 10);
        assertEquals("南京市", text(land, R.id.city_rb));
        touch(land, land.findViewById(R.id.city_rb));
        tapText(popup(), "六合区");
        waitUntil("六合区's plots", () -> plots(list).equals(Arrays.asList("六合雄州工业地块", "六合化工园仓储地块")));
    }
}
