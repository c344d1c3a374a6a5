/*
 * Drives the home search screen as a user would. It goes from the home page to the search page,
 * picks a type from a popup, submits a keyword, follows the Intent this starts into the matching
 * list, and comes back. The first test checks that each type opens its own list with the keyword
 * filled in and the rows the backend returns for it. It also checks that searched words then show
 * up as hot words and as history. The second test checks that history is kept per type, newest
 * first, is shared with the park list's own search, is cleared per type, and that a fresh search
 * page shows none.
 */
package com.lanvarex.wg_park.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.IndustyListActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.MainSearchActivity;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.activity.ParkActivity;
import com.lanvarex.wg_park.mvp.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1、G2：首页搜索（选类型、输入或点词，打开已筛好的列表）与搜索历史（按城市与类型，新的在前，清除）。 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainSearchTest extends JobTestCase {

    /** 空词被拒；园区、厂房、写字楼、土地各输入一个词，打开的列表已按词筛好；再点热词与历史词。 */
    @Test
    public void homeSearchOpensFilteredLists() {
        // c stays the search page for the whole test; each list is opened from it and closed again
        // by back().
        ActivityController<MainSearchActivity> c = openSearch();
        MainSearchActivity search = c.get();
        assertEquals("产业园区", text(search, R.id.type_rb));
        // This page shows no city choice.
        assertEquals(View.GONE, search.findViewById(R.id.city_rb).getVisibility());
        // A blank keyword is rejected with the "关键词不能为空" toast.
        submit(search, " ");
        assertEquals("关键词不能为空", lastToast());

        submit(search, "江宁");
        // open pauses and stops the search page, then builds the list from the Intent the search
        // started.
        ActivityController<ParkActivity> park = open(c, ParkActivity.class);
        RecyclerView parks = park.get().findViewById(R.id.data_recyclerview);
        // Polls until the rows equal these titles in this order, since they come from the backend.
        waitUntil("江宁's parks", () -> titles(parks).equals(Arrays.asList("江宁高新技术产业园", "江宁滨江经济开发区")));
        assertEquals("江宁", text(park.get(), R.id.keyword_et));
        back(c, park);

        chooseType(search, "厂房仓库");
        submit(search, "江宁");
        ActivityController<OtherListActivity> workshops = open(c, OtherListActivity.class);
        RecyclerView rows = workshops.get().findViewById(R.id.data_recyclerview);
        waitUntil("江宁's workshops", () -> titles(rows).equals(Arrays.asList("江宁高新园标准厂房1200㎡", "江宁单层厂房3000㎡可租可售", "江宁滨江重型厂房6000㎡", "江宁空港仓库3500㎡可租可售")));
        assertEquals("江宁", text(workshops.get(), R.id.keyword_et));
        back(c, workshops);

        chooseType(search, "科研办公");
        submit(search, "玄武");
        ActivityController<OtherListActivity> offices = open(c, OtherListActivity.class);
        RecyclerView officeRows = offices.get().findViewById(R.id.data_recyclerview);
        waitUntil("玄武's offices", () -> titles(officeRows).equals(Arrays.asList("徐庄软件园精装办公260㎡", "玄武小面积办公120㎡")));
        back(c, offices);

        chooseType(search, "产业用地");
        submit(search, "浦口");
        ActivityController<IndustyListActivity> land = open(c, IndustyListActivity.class);
        RecyclerView plots = land.get().findViewById(R.id.data_recyclerview);
        // Land rows show their title in tv_title, so bound reads that view rather than using
        // titles.
        waitUntil("浦口's plots", () -> bound(plots, R.id.tv_title).equals(Arrays.asList("浦口高新区研发地块", "浦口江浦商服地块", "浦口桥林工业地块", "浦口桥林仓储地块")));
        assertEquals("浦口", text(land.get(), R.id.keyword_et));
        back(c, land);

        // 回到园区：热词里有搜过的 江宁，点它；厂房的历史词 江宁 点开厂房列表
        chooseType(search, "产业园区");
        // After the four searches, only 江宁 shows as a hot word for parks.
        waitUntil("park hot words", () -> texts(search.findViewById(R.id.search_hot_flex)).equals(Collections.singletonList("江宁")));
        tapText(search.findViewById(R.id.search_hot_flex), "江宁");
        ActivityController<ParkActivity> again = open(c, ParkActivity.class);
        RecyclerView parks2 = again.get().findViewById(R.id.data_recyclerview);
        waitUntil("江宁's parks again", () -> titles(parks2).size() == 2);
        back(c, again);
        chooseType(search, "厂房仓库");
        waitUntil("workshop history", () -> texts(search.findViewById(R.id.search_history_flex)).equals(Collections.singletonList("江宁")));
        // Tapping a history word starts the same list that typing it does.
        tapText(search.findViewById(R.id.search_history_flex), "江宁");
        ActivityController<OtherListActivity> ws2 = open(c, OtherListActivity.class);
        RecyclerView rows2 = ws2.get().findViewById(R.id.data_recyclerview);
        waitUntil("江宁's workshops again", () -> titles(rows2).size() == 4);
    }

    /** 每次输入的词按类型留下（新的在前），换类型各显各的；清除 只清当前类型；园区的历史与园区列表的搜索共用（南京）。 */
    @Test
    public void historyPerTypeNewestFirstAndCleared() {
        ActivityController<MainSearchActivity> c = openSearch();
        MainSearchActivity search = c.get();
        // No history section is shown before any search.
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        submit(search, "江宁");
        // Each submit is followed by opening and closing its list, so the next Intent read belongs
        // to the next search.
        back(c, open(c, ParkActivity.class));
        submit(search, "软件");
        back(c, open(c, ParkActivity.class));
        // Newest first: 软件 was submitted after 江宁.
        assertEquals(Arrays.asList("软件", "江宁"), texts(search.findViewById(R.id.search_history_flex)));

        chooseType(search, "厂房仓库");
        // The workshop type has its own history, still empty.
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        submit(search, "浦口");
        back(c, open(c, OtherListActivity.class));
        assertEquals(Collections.singletonList("浦口"), texts(search.findViewById(R.id.search_history_flex)));

        chooseType(search, "产业园区");
        waitUntil("park history", () -> texts(search.findViewById(R.id.search_history_flex)).equals(Arrays.asList("软件", "江宁")));
        // 园区列表的搜索（南京）列出同一份历史
        tapText(search.findViewById(R.id.search_history_flex), "江宁");
        ActivityController<ParkActivity> park = open(c, ParkActivity.class);
        idleFor(100);
        park.get().findViewById(R.id.keyword_et).performClick();
        // Takes the activity that the keyword box of the park list started, which is the list's
        // own search page.
        SearchActivity listSearch = next(park.get(), SearchActivity.class);
        waitUntil("list search history", () -> texts(listSearch.findViewById(R.id.search_history_flex)).equals(Arrays.asList("软件", "江宁")));
        listSearch.finish();
        back(c, park);

        // Clearing hides the section for parks but leaves the workshop history in place, as the
        // next lines check.
        search.findViewById(R.id.clear_history_tv).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        chooseType(search, "厂房仓库");
        waitUntil("workshop history kept", () -> texts(search.findViewById(R.id.search_history_flex)).equals(Collections.singletonList("浦口")));
        // Destroying the page and opening a new one shows that the cleared park history stays
        // cleared.
        c.pause().stop().destroy();

        MainSearchActivity fresh = openSearch().get();
        settle();
        assertEquals(View.GONE, fresh.findViewById(R.id.last_search_layout).getVisibility());
    }

    /** 启动 → 首页 → 点搜索栏 */
    private static ActivityController<MainSearchActivity> openSearch() {
        MainActivity main = home();
        // The search bar click must start the search page, which open then reads and builds.
        main.findViewById(R.id.search_tv).performClick();
        ActivityController<MainSearchActivity> c = open(main, MainSearchActivity.class);
        settle();
        return c;
    }

    private static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> expected) {
        // The caller is paused and stopped first, as it would be when another activity covers it.
        from.pause().stop();
        return open(from.get(), expected);
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        // The next started Intent must exist and name the expected class; the activity is built
        // with that Intent so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** 从列表按返回回到搜索页 */
    private static void back(ActivityController<MainSearchActivity> search, ActivityController<?> list) {
        // The list is destroyed and the search page is restarted and resumed, which is the
        // lifecycle a back press gives.
        list.pause().stop().destroy();
        search.restart().resume();
        idleFor(100);
    }

    /** 手指点类型按钮（它在 dispatchTouchEvent 里响应，关弹窗后 300 ms 内的点击不算），在弹窗里点类型 */
    private static void chooseType(MainSearchActivity search, String type) {
        touch(search, search.findViewById(R.id.type_rb));
        // The popup is taken as the latest one shown, and it must be showing after the touch.
        PopupWindow p = popupWindow();
        assertTrue("type popup", p.isShowing());
        tapText(p.getContentView(), type);
        // The button label becomes the chosen type.
        assertEquals(type, text(search, R.id.type_rb));
        // Waits so the new type's history and hot words can load before the caller checks them.
        settle();
    }
}
