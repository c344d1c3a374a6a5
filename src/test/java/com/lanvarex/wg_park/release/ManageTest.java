/*
 * Checks the screen where a logged-in user manages their own workshop and office listings against
 * what the test server holds. shown reads the rows as "state title", and onServer turns the server
 * records from own into the same words, so a list and the server can be compared line by line.
 * sorted is used where an action can reorder the rows. The first test covers each row's buttons, a
 * multi-row selection and the office tab. The second recreates three screens with tabs and counts
 * their fragments. The third adds more than a page of listings and checks paging and pull-down
 * refresh.
 */
package com.lanvarex.wg_park.release;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.MenageObjActivity;
import com.lanvarex.wg_park.mvp.activity.ReleaseActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.fragment.MenageObjFragment;
import com.lanvarex.wg_park.utils.Span.RoundBackgroundColorSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** I6: the user's listings on the management screen. */
public class ManageTest extends ReleaseTestCase {

    /** The rows as the list shows them: state and title. */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // The title starts with 租/售 labels; the regex drops any leading run of 租, 售 and
            // spaces, so "租售 厂房A" compares as "厂房A".
            out.add(text(row, R.id.infostate_tv) + " " + text(row, R.id.tv_title).trim().replaceFirst("^[租售 ]+", ""));
        }
        return out;
    }

    /** The user's listings as the server holds them, in the list's words. */
    private static List<String> onServer(String type) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonObject o : own(type)) {
            // A state other than 草稿 gets 已 in front, as the row's state text shows it: state 上架
            // and title A give "已上架 A", while a draft gives "草稿 A".
            String state = o.get("infoState").getAsString();
            out.add(("草稿".equals(state) ? "" : "已") + state + " " + o.get("title").getAsString());
        }
        return out;
    }

    /**
     * Sorts the given list in place and returns it, so two lists can be compared without regard to
     * order after a refresh has moved rows.
     */
    private static List<String> sorted(List<String> l) {
        Collections.sort(l);
        return l;
    }

    /** Both tabs list every listing of the user in its state; a row's buttons and a selection change them on the server and in the rows. */
    @Test
    public void listingsAreTakenOnAndOffRefreshedAndDeleted() throws Exception {
        // Entry 1 of the member menu opens the management screen; its first tab lists workshops.
        MenageObjActivity manage = openMenu(loggedIn(), 1, MenageObjActivity.class);
        View tab = fragment(manage, MenageObjFragment.class).getView();
        RecyclerView list = loaded(tab);
        assertEquals(onServer("workshop"), shown(list));
        // The batch take-off with no row selected only toasts.
        expectToast("请选择项目", () -> tap(tab.findViewById(R.id.more_off_line_tv)));
        // 只出售的上架项目：售 标签是绿色，不是出租的蓝色
        Spanned saleTitle = (Spanned) ((TextView) row(list, position("workshop", 3)).findViewById(R.id.tv_title)).getText();
        Field bg = RoundBackgroundColorSpan.class.getDeclaredField("bgColor");
        bg.setAccessible(true);
        assertEquals(Color.parseColor("#25ca86"), bg.getInt(saleTitle.getSpans(0, 1, RoundBackgroundColorSpan.class)[0]));

        // These row indices also index own("workshop"), as the wapUrl lookup below relies on.
        int listed = position("workshop", 1), draft = position("workshop", 6), off = position("workshop", 5);
        tap(row(list, listed).findViewById(R.id.content_layout));
        // Only the started Intent is inspected; the web page is not launched.
        Intent page = shadowOf(manage).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(own("workshop").get(listed).get("wapUrl").getAsString(), page.getStringExtra("url"));
        // A draft row has no page, so tapping it toasts instead of starting an activity.
        expectToast("未上架信息，无法查看", () -> tap(row(list, draft).findViewById(R.id.content_layout)));

        tapText(row(list, listed), "下架");
        waitUntil("taken off", () -> text(row(list, listed), R.id.infostate_tv).equals("已下架"));
        // Once taken off, the row offers 上架 in place of 下架.
        assertNotNull(find(row(list, listed), "上架"));
        tapText(row(list, draft), "上架");
        waitUntil("put on", () -> text(row(list, draft), R.id.infostate_tv).equals("已上架"));
        int second = position("workshop", 2);
        String before = own("workshop").get(second).get("lastUpdateDateTime").getAsString();
        expectToast("刷新成功", () -> tapText(row(list, second), "刷新"));
        // Refreshing listing 2 moves it to the top of the server's list and gives it a new update
        // time; the rows are then compared sorted, since their order may now differ.
        assertEquals(2, own("workshop").get(0).get("id").getAsInt());
        assertNotEquals(before, own("workshop").get(0).get("lastUpdateDateTime").getAsString());
        assertEquals(sorted(onServer("workshop")), sorted(shown(list)));

        tapText(row(list, off), "删除");
        assertEquals("确定要删除该项目信息吗？", text(dialog(), R.id.message));
        tapText(dialog(), "取消");
        // Cancelling the dialog deletes nothing: the server still has six workshops.
        assertEquals(6, own("workshop").size());
        tapText(row(list, off), "删除");
        tapText(dialog(), "确定");
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, own("workshop").size());
        assertEquals(sorted(onServer("workshop")), sorted(shown(list)));

        // Rows 0 and 2 are selected by their checkboxes, then taken off together with the batch
        // button.
        tap(row(list, 0).findViewById(R.id.select_cb));
        tap(row(list, 2).findViewById(R.id.select_cb));
        tap(tab.findViewById(R.id.more_off_line_tv));
        waitUntil("two taken off", () -> text(row(list, 0), R.id.infostate_tv).equals("已下架") && text(row(list, 2), R.id.infostate_tv).equals("已下架"));
        assertEquals(sorted(onServer("workshop")), sorted(shown(list)));
        // The bar holding 全选 is kept so that it can be checked as hidden once the list is empty.
        View all = find(tab, "全选"), bar = (View) all.getParent();
        tap(all);
        tap(tab.findViewById(R.id.more_delete_tv));
        assertEquals("确定要删除已选择项目信息吗？", text(dialog(), R.id.message));
        tapText(dialog(), "确定");
        waitUntil("emptied", () -> find(tab, "暂无数据") != null);
        assertTrue(own("workshop").isEmpty());
        assertFalse(bar.isShown());

        tap(manage.findViewById(R.id.tab_officebuild_rb));
        // The office tab is the second MenageObjFragment, index 1, and lists the server's office
        // records in their order.
        assertEquals(onServer("officebuild"), shown(loaded(fragment(manage, MenageObjFragment.class, 1).getView())));
    }

    /** A screen with tabs that the system recreates (a rotation) reuses its restored tab fragments: one each, one showing. */
    @Test
    public void recreatedScreensKeepOneFragmentPerTab() {
        MainActivity main = loggedIn();
        // A second MainActivity is built from the logged-in Intent so that recreating it leaves
        // main, which later opens the other screens, untouched.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        tapTab(home.get(), 1);
        tapTab(home.get(), 3);
        // Visiting tabs 1 and 3 after the first one gives three of the app's fragments; a
        // recreation that added new ones beside the restored ones would count more.
        recreatedWithOneShowing(home, 3);

        tap(((RecyclerView) main.findViewById(R.id.menu_rv)).findViewHolderForAdapterPosition(1).itemView);
        // The Intent started by the menu tap is built into a controller of its own, which can
        // recreate the screen.
        ActivityController<MenageObjActivity> manage = Robolectric.buildActivity(MenageObjActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        tap(manage.get().findViewById(R.id.tab_officebuild_rb));
        recreatedWithOneShowing(manage, 2);

        tap(((RecyclerView) main.findViewById(R.id.menu_rv)).findViewHolderForAdapterPosition(0).itemView);
        ActivityController<ReleaseActivity> release = Robolectric.buildActivity(ReleaseActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        tap(release.get().findViewById(R.id.tab_officebuild_rb));
        recreatedWithOneShowing(release, 2);
    }

    /**
     * Recreates the screen and expects exactly as many of the app's fragments as tabs were opened,
     * with exactly one of them not hidden.
     */
    private static void recreatedWithOneShowing(ActivityController<? extends FragmentActivity> screen, int tabs) {
        screen.recreate();
        idleFor(0);
        List<Fragment> own = new ArrayList<>();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            // Only classes under com.lanvarex are counted; fragments that libraries add to the
            // manager are ignored.
            if (f.getClass().getName().startsWith("com.lanvarex")) own.add(f);
        }
        assertEquals(screen.get() + ": " + own, tabs, own.size());
        assertEquals(1, own.stream().filter(f -> !f.isHidden()).count());
    }

    /** More than a page: each page is added once, also after a pull-down refresh, and a row's delete then takes that row. */
    @Test
    public void pagesAreAddedOnceAndRowsFollowARefresh() throws Exception {
        MainActivity main = loggedIn();
        // Six more workshops push the user's list past the first page of 10 rows, so a second page
        // must load.
        for (int i = 1; i <= 6; i++) {
            // Gson's JsonParser.parseString reads leniently, so the unquoted keys and
            // single-quoted strings parse.
            JsonObject f = JsonParser.parseString("{parkId:1,trade:[1,0],rentPrice:20,rentPriceUnit:'元/㎡/月',area:500,infoState:1,images:[]}").getAsJsonObject();
            f.addProperty("title", "江宁小厂房" + i);
            assertTrue(api("POST", "/api/user/workshop/saveOrUpdate", f).get("state").getAsBoolean());
        }
        MenageObjActivity manage = openMenu(main, 1, MenageObjActivity.class);
        RecyclerView list = manage.findViewById(R.id.data_recyclerview);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end reaches the bottom and starts the load of the next page.
        list.scrollBy(0, 20000);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() > 10);
        // The wait gives any second load of the same page time to arrive, so that a duplicated
        // page shows up in the exact comparison.
        idleFor(500);
        assertEquals(onServer("workshop"), shown(list));

        list.scrollToPosition(0);
        idleFor(100);
        // From the top, dragging down 600 pixels starts the pull-down refresh, which brings the
        // list back to one page of 10.
        drag(manage, list, 600);
        waitUntil("refreshed", () -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 20000);
        waitUntil("page 2 again", () -> list.getAdapter().getItemCount() > 10);
        idleFor(500);
        assertEquals(onServer("workshop"), shown(list));

        // The last row comes from the page loaded after the refresh; deleting it checks that the
        // row's button acts on that row's listing.
        int last = list.getAdapter().getItemCount() - 1;
        String title = onServer("workshop").get(last);
        tapText(row(list, last), "删除");
        tapText(dialog(), "确定");
        // The count drops to last, which is the old count minus one.
        waitUntil("deleted", () -> list.getAdapter().getItemCount() == last);
        assertFalse(onServer("workshop").contains(title));
        assertEquals(onServer("workshop"), shown(list));
    }
}
