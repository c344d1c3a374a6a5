/*
 * Drives the park list's keyword search through its search screen and checks what the list, the
 * search screen and its saved words show afterwards. openSearch taps the list's keyword field and
 * returns the SearchActivity that this starts. Each accepted submit finishes that screen and makes
 * the park list reload, so the tests keep the one ParkActivity and RecyclerView and re-check them
 * with waitUntil as the new rows arrive. The first test builds history and hot words from three
 * searches. The second shows that history and the chosen city belong to each city, and that
 * clearing the keyword brings back the whole city.
 */
package com.lanvarex.wg_park.park;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.ParkActivity;
import com.lanvarex.wg_park.mvp.activity.SearchActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C2: keyword search from the park list (hot words, history per city and type). */
public class ParkSearchTest extends ParkTestCase {

    /** Empty keyword refused; typed words filter the list and come back as history (newest first) and hot words. */
    @Test
    public void searchFromListWithHotWordsAndHistory() {
        ParkActivity park = openParkList();
        RecyclerView list = park.findViewById(R.id.data_recyclerview);
        // The park list has already loaded 南京's first page, so the search screen opens with 南京 as
        // its city.
        SearchActivity search = openSearch(park);
        assertEquals("南京", text(search, R.id.city_rb));
        // Before any search in this city, both the hot-word block and the history block are
        // hidden, not shown empty.
        assertEquals(View.GONE, search.findViewById(R.id.hot_keywords_layout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        // A keyword of spaces only counts as empty: it gets the same toast as no keyword at all.
        submit(search, "  ");
        assertEquals("关键词不能为空", lastToast());
        // A refused keyword leaves the search screen open, so the same SearchActivity is used for
        // the next submit.
        assertFalse(search.isFinishing());

        submit(search, "江宁");
        // An accepted keyword closes the search screen at once; the list then loads in the
        // background, which is why the titles are polled.
        assertTrue(search.isFinishing());
        waitUntil("江宁 parks", () -> titles(list).equals(Arrays.asList("江宁高新技术产业园", "江宁滨江经济开发区")));
        assertEquals("江宁", text(park, R.id.keyword_et));
        // With a keyword in place, the clear icon next to the field becomes visible; the second
        // test taps it.
        assertEquals(View.VISIBLE, park.findViewById(R.id.clear_words_iv).getVisibility());
        submit(openSearch(park), "软件");
        waitUntil("软件 parks", () -> titles(list).equals(Arrays.asList("徐庄软件产业基地", "玄武科技创新园", "红山软件研发中心", "仙林数字软件园", "徐庄数据产业园")));
        submit(openSearch(park), "开发区");
        waitUntil("开发区 parks", () -> titles(list).equals(Arrays.asList("南京经济技术开发区", "江宁滨江经济开发区")));

        search = openSearch(park);
        // History lists the words newest first: 开发区 was typed last and 江宁 first, so the order is
        // the reverse of typing.
        assertEquals(Arrays.asList("开发区", "软件", "江宁"), texts(search.findViewById(R.id.search_history_flex)));
        List<String> hot = texts(search.findViewById(R.id.search_hot_flex));
        assertEquals(Arrays.asList("开发区", "软件", "江宁"), hot);
        // Tapping a hot word works like submitting it: the screen closes and the list shows the
        // same two 江宁 parks as the first search.
        tapText(search.findViewById(R.id.search_hot_flex), "江宁");
        assertTrue(search.isFinishing());
        waitUntil("江宁 parks again", () -> titles(list).equals(Arrays.asList("江宁高新技术产业园", "江宁滨江经济开发区")));
    }

    /** History is kept per city: another city starts empty and searches there; clearing removes only that city's. */
    @Test
    public void historyPerCityClearsAndKeywordClears() {
        ParkActivity park = openParkList();
        RecyclerView list = park.findViewById(R.id.data_recyclerview);
        // 搜索带回城市：先选的区县不再筛选
        touch(park, park.findViewById(R.id.area_rb));
        // The district is picked from the popup that opens on the area tab; settle lets the list
        // take it before the search.
        tapText(popup(), "栖霞区");
        settle();
        submit(openSearch(park), "江宁");
        // Two rows, the same as the plain 江宁 search: the district picked earlier no longer narrows
        // the results.
        waitUntil("江宁 parks", () -> list.getAdapter().getItemCount() == 2);

        SearchActivity search = openSearch(park);
        touch(search, search.findViewById(R.id.city_rb));
        tapText(popup(), "无锡");
        settle();
        // 无锡 has no history yet, so its history block is hidden even though 南京 has one.
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        assertEquals("无锡", text(search, R.id.city_rb));
        submit(search, "生物");
        // An empty result shows the no-data text in the park window; the check looks through every
        // text of its decor view.
        waitUntil("nothing in 无锡", () -> texts(park.getWindow().getDecorView()).contains("暂无相关数据"));
        // The city chosen on the search screen is carried back to the list's area tab.
        assertEquals("无锡", text(park, R.id.area_rb));

        SearchActivity again = openSearch(park);
        // Only the word searched in 无锡 is in 无锡's history; 江宁 stays with 南京.
        assertEquals(Collections.singletonList("生物"), texts(again.findViewById(R.id.search_history_flex)));
        again.findViewById(R.id.clear_history_tv).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.last_search_layout).getVisibility());
        touch(again, again.findViewById(R.id.city_rb));
        tapText(popup(), "南京");
        // Clearing 无锡's history left 南京's untouched: switching the city back shows 江宁 again.
        waitUntil("南京's history", () -> texts(again.findViewById(R.id.search_history_flex)).equals(Collections.singletonList("江宁")));
        // The screen is closed without a submit, so the list keeps the 生物 search for 无锡.
        again.finish();

        park.findViewById(R.id.clear_words_iv).performClick();
        // Clearing the keyword reloads all of 无锡; isShown is checked too, because the no-data
        // state of the previous search had the list out of sight.
        waitUntil("all of 无锡", () -> titles(list).equals(Collections.singletonList("无锡软件园")) && list.isShown());
        assertEquals("", text(park, R.id.keyword_et));
    }

    /**
     * Opens the search screen from the list's keyword field and lets it settle before the caller
     * reads it.
     */
    private static SearchActivity openSearch(ParkActivity park) {
        park.findViewById(R.id.keyword_et).performClick();
        SearchActivity search = next(park, SearchActivity.class);
        settle();
        return search;
    }
}
