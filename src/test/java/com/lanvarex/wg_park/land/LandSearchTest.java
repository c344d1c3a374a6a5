/*
 * Walks through the land list's keyword search. Each round opens the search screen from the list's
 * keyword field and then submits a word or taps a hot key, a history entry or a city. It then
 * checks the list's plots and the keyword and city the list shows. State carries from round to
 * round within the test, so the history, hot keys and city that each check expects follow from the
 * rounds before it.
 */
package com.lanvarex.wg_park.land;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.IndustyListActivity;
import com.lanvarex.wg_park.mvp.activity.IndustySearchActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E2: keyword search of the land list: hot keys from the server, the city, history and its clearing. */
public class LandSearchTest extends LandTestCase {

    /** Empty keyword refused; a typed keyword, a city and a hot key each list their plots; history is kept and cleared; 清除 drops the keyword. */
    @Test
    public void keywordCityHotKeysAndHistory() {
        IndustyListActivity land = openList();
        RecyclerView list = land.findViewById(R.id.data_recyclerview);

        IndustySearchActivity search = openSearch(land);
        assertEquals("南京市", text(search, R.id.city_rb));
        // Hot keys arrive from the server after the screen opens, so the test waits for them;
        // history stays hidden on the first visit.
        waitUntil("hot keys", () -> texts(search.findViewById(R.id.search_hot_flex)).equals(Arrays.asList("江宁", "工业用地", "浦口")));
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        // Whitespace alone counts as an empty keyword.
        submit(search, "  ");
        assertEquals("关键词不能为空", lastToast());
        submit(search, "江宁");
        assertTrue(search.isFinishing());
        waitUntil("江宁's plots", () -> plots(list).size() == 5 && plots(list).get(0).equals("江宁滨江装备制造地块"));
        assertEquals("江宁", text(land, R.id.keyword_et));

        IndustySearchActivity again = openSearch(land);
        assertEquals("江宁", text(again, R.id.keyword_et));
        waitUntil("history", () -> texts(again.findViewById(R.id.search_history_flex)).equals(Collections.singletonList("江宁")));
        // The city picked on the search screen goes back to the list together with the keyword, as
        // the 苏州市 check after the results shows.
        touch(again, again.findViewById(R.id.city_rb));
        tapText(popup(), "苏州市");
        assertEquals("苏州市", text(again, R.id.city_rb));
        submit(again, "吴中");
        waitUntil("吴中's plot in 苏州市", () -> plots(list).equals(Collections.singletonList("吴中经开区工业地块")));
        assertEquals("苏州市", text(land, R.id.city_rb));

        IndustySearchActivity third = openSearch(land);
        assertEquals("苏州市", text(third, R.id.city_rb));
        // containsAll is used because the hot keys now include words searched before, 吴中 among
        // them.
        waitUntil("hot keys with the searched words", () -> texts(third.findViewById(R.id.search_hot_flex)).containsAll(Arrays.asList("江宁", "吴中", "浦口")));
        touch(third, third.findViewById(R.id.city_rb));
        tapText(popup(), "南京市");
        // Tapping a hot key searches at once and closes the screen, here in 南京市 after switching
        // back.
        tapText(third.findViewById(R.id.search_hot_flex), "浦口");
        assertTrue(third.isFinishing());
        waitUntil("浦口's plots in 南京市", () -> plots(list).equals(Arrays.asList("浦口高新区研发地块", "浦口江浦商服地块", "浦口桥林工业地块", "浦口桥林仓储地块")));
        assertEquals("南京市", text(land, R.id.city_rb));

        IndustySearchActivity fourth = openSearch(land);
        // History holds 吴中 then 江宁, newest first; 浦口, searched from the hot key, was not added.
        waitUntil("history", () -> texts(fourth.findViewById(R.id.search_history_flex)).equals(Arrays.asList("吴中", "江宁")));
        tapText(fourth.findViewById(R.id.search_history_flex), "江宁");
        waitUntil("江宁 from history", () -> plots(list).size() == 5);
        IndustySearchActivity fifth = openSearch(land);
        waitUntil("history", () -> fifth.findViewById(R.id.last_search_layout).getVisibility() == View.VISIBLE);
        tapText(fifth.getWindow().getDecorView(), "清空");
        assertEquals(View.GONE, fifth.findViewById(R.id.last_search_layout).getVisibility());
        fifth.finish();
        // After 清空, a new search screen still shows no history once things settle.
        IndustySearchActivity sixth = openSearch(land);
        settle();
        assertTrue(texts(sixth.findViewById(R.id.search_history_flex)).isEmpty());
        sixth.finish();

        // Clearing the keyword lists all of 南京市 again and empties the field.
        land.findViewById(R.id.clear_words_iv).performClick();
        waitUntil("all of 南京市", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("", text(land, R.id.keyword_et));
    }

    static IndustySearchActivity openSearch(IndustyListActivity land) {
        land.findViewById(R.id.keyword_et).performClick();
        return next(land, IndustySearchActivity.class);
    }
}
