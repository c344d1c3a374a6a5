/*
 * Checks keyword search opened from the list's keyword field. SearchActivity shows the list's city
 * and hides the type choice, and it refuses a blank keyword by staying open. A valid keyword
 * finishes SearchActivity and hands the word back to the list, which filters again across the
 * whole city. History and hot words are read from their flex layouts, and openSearch settles
 * before it returns so that they are populated.
 */
package com.lanvarex.wg_park.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.activity.SearchActivity;
import com.lanvarex.wg_park.park.ParkTestCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static com.lanvarex.wg_park.other.OtherListTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C2: keyword search from the workshop and office lists. */
public class OtherSearchTest extends ParkTestCase {

    /** Empty keyword refused; typed words filter the whole city's list and come back as history and hot words; a hot word searches again; the keyword clears. */
    @Test
    public void searchFromTheWorkshopList() {
        OtherListActivity list = openList(R.id.workshop_layout);
        RecyclerView rows = list.findViewById(R.id.data_recyclerview);
        touch(list, list.findViewById(R.id.area_rb));
        tapText(popup(), "浦口区");
        // The district is narrowed to 浦口区 first, so the search can show that it drops the
        // district.
        waitUntil("浦口区's workshops", () -> titles(rows).equals(Arrays.asList(W13, W14, W20)));

        SearchActivity search = openSearch(list);
        assertEquals("南京", text(search, R.id.city_rb));
        // The type choice is hidden when the search comes from this list.
        assertEquals(View.GONE, search.findViewById(R.id.type_rb).getVisibility());
        submit(search, "  ");
        assertEquals("关键词不能为空", lastToast());
        // A blank keyword leaves the search screen open, while a valid one finishes it.
        assertFalse(search.isFinishing());
        submit(search, "仓库");
        assertTrue(search.isFinishing());
        // W14, W16 and W19 lie in three districts, so the search covers all of 南京, and the area
        // tab reads 南京 again.
        waitUntil("南京's 仓库", () -> titles(rows).equals(Arrays.asList(W14, W16, W19)));
        assertEquals("仓库|南京", text(list, R.id.keyword_et) + "|" + text(list, R.id.area_rb));
        assertEquals(View.VISIBLE, list.findViewById(R.id.clear_words_iv).getVisibility());
        submit(openSearch(list), "江宁");
        waitUntil("江宁's workshops", () -> titles(rows).equals(Arrays.asList(W1, W2, W15, W19)));

        search = openSearch(list);
        // History lists the newest keyword first.
        assertEquals(Arrays.asList("江宁", "仓库"), texts(search.findViewById(R.id.search_history_flex)));
        assertEquals(Arrays.asList("江宁", "仓库"), texts(search.findViewById(R.id.search_hot_flex)));
        tapText(search.findViewById(R.id.search_hot_flex), "仓库");
        assertTrue(search.isFinishing());
        waitUntil("仓库 again", () -> titles(rows).equals(Arrays.asList(W14, W16, W19)));
        list.findViewById(R.id.clear_words_iv).performClick();
        // Clearing the keyword returns to page 1 of the unfiltered city list, which has 10 rows.
        waitUntil("all of 南京", () -> rows.getAdapter().getItemCount() == 10);
        assertEquals("", text(list, R.id.keyword_et));
    }

    /** Offices: a search in another city (苏州) moves the list and its advert there; that city's history is its own. */
    @Test
    public void officeSearchInAnotherCity() {
        OtherListActivity list = openList(R.id.officebuild_layout);
        RecyclerView rows = list.findViewById(R.id.data_recyclerview);
        submit(openSearch(list), "徐庄");
        waitUntil("徐庄's offices", () -> titles(rows).equals(Arrays.asList(O7, O9)));

        SearchActivity search = openSearch(list);
        assertEquals(Collections.singletonList("徐庄"), texts(search.findViewById(R.id.search_history_flex)));
        touch(search, search.findViewById(R.id.city_rb));
        tapText(popup(), "苏州");
        settle();
        // After switching to 苏州, the last-search section is hidden because 徐庄 belongs to 南京's
        // history.
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        submit(search, "纳米");
        // The list moves to 苏州 but still shows rent, and 苏州 has no offices to rent.
        waitUntil("none to rent in 苏州", () -> texts(list.getWindow().getDecorView()).contains("暂无相关数据"));
        assertEquals("苏州", text(list, R.id.area_rb));
        touch(list, list.findViewById(R.id.trade_rb));
        tapText(popup(), "出售");
        // rows.isShown confirms that the list replaced the empty layout.
        waitUntil("苏州's office for sale", () -> titles(rows).equals(Collections.singletonList("苏州纳米城办公800㎡出售")) && rows.isShown());
        assertEquals(backend.baseUrl() + "/h5/park/5.html", advertUrl(list));
    }

    /**
     * Settling lets the search screen fill its history and hot-word layouts before callers read
     * them.
     */
    private static SearchActivity openSearch(OtherListActivity list) {
        list.findViewById(R.id.keyword_et).performClick();
        SearchActivity search = next(list, SearchActivity.class);
        settle();
        return search;
    }
}
