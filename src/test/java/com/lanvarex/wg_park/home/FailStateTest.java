/*
 * Checks how the park list and the workshop list behave while the backend is stopped, and that
 * they recover when it restarts. Both tests open a list with no server, wait for the failure view,
 * and tap a filter to get the hint dialog activity. Its sure button either refreshes or, when the
 * device reports no active network, opens system settings. After a restart, the park test also
 * checks the industry popup, a failed pull-to-refresh and the reload button. Because responses
 * arrive asynchronously, each step waits on visible state rather than asserting at once.
 */
package com.lanvarex.wg_park.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.DialogHintActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.activity.ParkActivity;
import com.lanvarex.wg_park.weight.RequestFailLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L1、L2：服务器停着时列表显示失败页与提示框；服务器回来后「重新加载」与「刷新」都能取到数据。 */
public class FailStateTest extends JobTestCase {

    /** 园区列表：没有城市与产业数据时点「区域」或「产业」开提示框，其「刷新」把两者都取来；下拉刷新失败后「重新加载」 */
    @Test
    public void parkListFailsThenReloadsAndRefreshes() throws Exception {
        MainActivity main = home();
        closeUpdateDialog();
        backend.stop();
        main.findViewById(R.id.park_layout).performClick();
        ParkActivity parks = next(main, ParkActivity.class);
        // The failure view is taken as child 1 of RequestFailLayout. Every wait below keys on its
        // visibility.
        View failView = ((RequestFailLayout) parks.findViewById(R.id.fail_layout)).getChildAt(1);
        waitUntil("fail layout", () -> failView.getVisibility() == View.VISIBLE);
        assertTrue(texts(failView).containsAll(Arrays.asList("数据加载失败", "重新加载")));

        // 没有城市数据时点「区域」：提示框
        touch(parks, parks.findViewById(R.id.area_rb));
        DialogHintActivity hint = next(parks, DialogHintActivity.class);
        // peek does not consume the intent. A null result, or one without a component, means the
        // single touch started only one hint.
        Intent more = shadowOf(parks).peekNextStartedActivity(); // 一次点击只开一个提示框
        assertTrue(more == null || more.getComponent() == null);
        assertEquals("数据加载失败，请刷新当前页！", text(hint, R.id.message_tv));
        assertEquals("刷新", text(hint, R.id.sure_tv));
        // The first hint is finished so that the next touch opens, and next() picks up, a fresh
        // one.
        hint.finish();
        // 没有产业数据时点「产业」：同样的提示框
        touch(parks, parks.findViewById(R.id.type_rb));
        hint = next(parks, DialogHintActivity.class);
        assertTrue(texts(hint.getWindow().getDecorView()).contains("数据加载失败，请刷新当前页！"));

        // 服务器回来：「刷新」取到城市与产业，列表按南京取
        backend.restart();
        // Refresh closes the hint and fetches cities and industries again. The list then loads for
        // the city shown in the area button.
        hint.findViewById(R.id.sure_tv).performClick();
        assertTrue(hint.isFinishing());
        TextView area = parks.findViewById(R.id.area_rb);
        RecyclerView list = parks.findViewById(R.id.data_recyclerview);
        // All of these must hold together: the area label, the hidden failure view, 10 items in
        // the adapter, and at least one laid-out row. Every laid-out row's district must start
        // with the city name.
        waitUntil("南京 parks", () -> "南京".equals(area.getText().toString()) && failView.getVisibility() == View.GONE
                && list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0 && districts(list).stream().allMatch(d -> d.startsWith("南京")));
        // The industry categories come back separately from the cities. Settling first keeps the
        // type popup from opening empty.
        settle(); // 产业分类的回答也到了
        touch(parks, parks.findViewById(R.id.type_rb));
        PopupWindow types = popupWindow();
        assertTrue(types.isShowing());
        // The popup shows the all-types entry first, then four categories in the order served.
        assertEquals(Arrays.asList("全部", "智能制造", "生物医药", "软件信息", "新材料"), texts(types.getContentView()));
        types.dismiss();
        idleFor(500);

        // 再停服务器：下拉刷新失败显示失败页；回来后点「重新加载」，仍按南京取到列表
        backend.stop();
        // A pull-to-refresh while the backend is down brings the failure view back, even though
        // data had loaded before.
        pull(parks.findViewById(R.id.refreshLayout));
        waitUntil("fail layout again", () -> failView.getVisibility() == View.VISIBLE);
        backend.restart();
        // Reload keeps the city already chosen, which the district check below confirms.
        touch(parks, parks.findViewById(R.id.reload_tv));
        waitUntil("list reloaded", () -> failView.getVisibility() == View.GONE && list.getChildCount() > 0
                && districts(list).stream().allMatch(d -> d.startsWith("南京")));
    }

    /** 厂房列表：断网时提示框引去系统设置；网络与服务器都回来后「刷新」取到城市与列表 */
    @Test
    public void workshopListHintOffersSettingsOfflineAndRefreshOnline() throws Exception {
        MainActivity main = startApp();
        closeUpdateDialog();
        backend.stop();
        main.findViewById(R.id.workshop_layout).performClick();
        OtherListActivity workshops = next(main, OtherListActivity.class);
        View failView = ((RequestFailLayout) workshops.findViewById(R.id.fail_layout)).getChildAt(1);
        waitUntil("fail layout", () -> failView.getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) workshops.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be put back. Setting null makes the app see no
        // connection, so the hint offers system settings instead of a refresh.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        touch(workshops, workshops.findViewById(R.id.area_rb));
        DialogHintActivity hint = next(workshops, DialogHintActivity.class);
        assertEquals("当前网络不可用，请检查网络设置！", text(hint, R.id.message_tv));
        hint.findViewById(R.id.sure_tv).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(hint).getNextStartedActivity().getAction());

        // With both the network and the backend back, the hint's button becomes the refresh button
        // again.
        shadowOf(cm).setActiveNetworkInfo(online);
        backend.restart();
        touch(workshops, workshops.findViewById(R.id.area_rb));
        hint = next(workshops, DialogHintActivity.class);
        assertEquals("刷新", text(hint, R.id.sure_tv));
        hint.findViewById(R.id.sure_tv).performClick();
        TextView area = workshops.findViewById(R.id.area_rb);
        RecyclerView list = workshops.findViewById(R.id.data_recyclerview);
        waitUntil("workshops of 南京", () -> "南京".equals(area.getText().toString())
                && failView.getVisibility() == View.GONE && list.getChildCount() > 0);
    }

    /**
     * Reads the district label of each laid-out row only, not every item in the adapter.
     */
    private static List<String> districts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.area_tv));
        return out;
    }
}
