/*
 * Exercises the park list: two-page loading, district and industry filters, a card that opens its
 * web page, the empty state for a district with no parks, and recovery from a failed page. The
 * first test enters through openParkList, the second through the home screen's look_more_tv view.
 * The fail test stops the test backend inside try/finally and restarts it, so later steps can load
 * again.
 */
package com.lanvarex.wg_park.park;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.ParkActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1: the park list with its filters, paging, empty and fail states. */
public class ParkListTest extends ParkTestCase {

    /** Home 园区 → 南京's parks in two pages, each once; district and industry filters; a card opens its page; an empty district. */
    @Test
    public void filtersPagesAndOpensAPark() {
        ParkActivity park = openParkList();
        RecyclerView list = park.findViewById(R.id.data_recyclerview);
        assertEquals("南京", text(park, R.id.area_rb));
        // Page 1 holds 10 parks, and scrolling to its end brings the second page, up to 15.
        list.scrollBy(0, 20000);
        waitUntil("南京 page 2", () -> list.getAdapter().getItemCount() >= 15);
        list.scrollBy(0, 20000);
        settle();
        List<String> all = titles(list);
        assertEquals(15, all.size());
        // Fifteen titles with fifteen distinct values show that no park was appended twice.
        assertEquals(15, new LinkedHashSet<>(all).size());
        assertTrue(all.containsAll(Arrays.asList("江宁高新技术产业园", "江宁滨江经济开发区", "徐庄数据产业园")));

        touch(park, park.findViewById(R.id.area_rb));
        tapText(popup(), "浦口区");
        waitUntil("浦口区's parks", () -> titles(list).equals(Arrays.asList("南京生物医药谷", "浦口智能装备园", "浦口新材料产业园", "江北生命健康园")));
        assertEquals("浦口区", text(park, R.id.area_rb));
        touch(park, park.findViewById(R.id.type_rb));
        tapText(popup(), "生物医药");
        // The industry filter combines with the district, leaving two of 浦口区's four parks.
        waitUntil("浦口区's life-science parks", () -> titles(list).equals(Arrays.asList("南京生物医药谷", "江北生命健康园")));
        assertEquals("生物医药", text(park, R.id.type_rb));

        // Position 1 of the filtered list is 江北生命健康园, whose page is park 13.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        WebViewActivity page = next(park, WebViewActivity.class);
        assertEquals(backend.baseUrl() + "/h5/park/13.html", page.getIntent().getStringExtra("url"));

        touch(park, park.findViewById(R.id.area_rb));
        tapText(popup(), "秦淮区");
        waitUntil("empty", () -> texts(park.getWindow().getDecorView()).contains("暂无相关数据"));
        // When no park matches, the refresh layout is hidden and the empty text is shown instead.
        assertEquals(View.GONE, park.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** A failed page shows 数据加载失败; 重新加载 restarts at page 1, load more works again, pull down refreshes. */
    @Test
    public void failedPageReloadsAndPagingGoesOn() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.look_more_tv).performClick();
        ParkActivity park = next(main, ParkActivity.class);
        RecyclerView list = park.findViewById(R.id.data_recyclerview);
        waitUntil("南京 page 1", () -> list.getAdapter().getItemCount() == 10);

        // The load-more request fails while the backend is stopped, and the restart runs even if
        // the wait fails.
        backend.stop();
        try {
            list.scrollBy(0, 20000);
            waitUntil("fail layout", () -> texts(park.getWindow().getDecorView()).contains("数据加载失败"));
        } finally {
            backend.restart();
        }
        tapText(park.getWindow().getDecorView(), "重新加载");
        // 重新加载 shows the list again with page 1 only.
        waitUntil("list again", () -> park.findViewById(R.id.refreshLayout).isShown() && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 20000);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 15);

        // The list returns to the top before pullDown, and the refresh resets it to page 1.
        list.scrollBy(0, -20000);
        pullDown(park, list);
        waitUntil("refreshed to page 1", () -> list.getAdapter().getItemCount() == 10);
    }
}
