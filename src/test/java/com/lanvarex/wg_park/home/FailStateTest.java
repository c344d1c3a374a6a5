package com.lanvarex.wg_park.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvarex.wg_park.JobTestCase;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.DialogHintActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.OtherListActivity;
import com.lanvarex.wg_park.mvp.activity.ParkActivity;
import com.lanvarex.wg_park.weight.RequestFailLayout;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L1、L2：服务器停着时列表显示失败页与提示框；服务器回来后「重新加载」与「刷新」都能取到数据。 */
public class FailStateTest extends JobTestCase {

    /** 测试中途失败时也让服务器回来，免得连累后面的测试（正在运行时 restart 因端口已占用而失败） */
    @After
    public void serverBack() {
        try {
            backend.restart();
        } catch (java.io.IOException running) {
            // 本来就在运行
        }
    }

    @Test
    public void parkListFailsThenReloadsAndRefreshes() throws Exception {
        MainActivity main = startApp();
        HomeTest.closeUpdateDialog();
        backend.stop();
        main.findViewById(R.id.park_layout).performClick();
        ParkActivity parks = next(main, ParkActivity.class);
        View failView = ((RequestFailLayout) parks.findViewById(R.id.fail_layout)).getChildAt(1);
        waitUntil("fail layout", () -> failView.getVisibility() == View.VISIBLE);
        assertTrue(texts(failView).contains("重新加载"));

        // 没有城市数据时点「区域」：提示框
        tap(parks, parks.findViewById(R.id.area_rb));
        DialogHintActivity hint = next(parks, DialogHintActivity.class);
        Intent more = shadowOf(parks).peekNextStartedActivity(); // 一次点击只开一个提示框
        assertTrue(more == null || more.getComponent() == null);
        assertEquals("数据加载失败，请刷新当前页！", ((TextView) hint.findViewById(R.id.message_tv)).getText().toString());
        assertEquals("刷新", ((TextView) hint.findViewById(R.id.sure_tv)).getText().toString());

        // 服务器回来：「刷新」取到城市与产业，列表按南京取
        backend.restart();
        hint.findViewById(R.id.sure_tv).performClick();
        assertTrue(hint.isFinishing());
        TextView area = parks.findViewById(R.id.area_rb);
        RecyclerView list = parks.findViewById(R.id.data_recyclerview);
        waitUntil("南京 parks", () -> "南京".equals(area.getText().toString()) && failView.getVisibility() == View.GONE
                && list.getChildCount() > 0 && districts(list).stream().allMatch(d -> d.startsWith("南京")));
        settle(); // 产业分类的回答也到了
        tap(parks, parks.findViewById(R.id.type_rb));
        assertTrue(shadowOf(parks.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(parks.getApplication()).getLatestPopupWindow().dismiss();
        idleFor(500);

        // 再停服务器：下拉刷新失败显示失败页；回来后点「重新加载」，仍按南京取到列表
        backend.stop();
        pull(parks.findViewById(R.id.refreshLayout));
        waitUntil("fail layout again", () -> failView.getVisibility() == View.VISIBLE);
        backend.restart();
        tap(parks, parks.findViewById(R.id.reload_tv));
        waitUntil("list reloaded", () -> failView.getVisibility() == View.GONE && list.getChildCount() > 0
                && districts(list).stream().allMatch(d -> d.startsWith("南京")));
    }

    /** 厂房列表：断网时提示框引去系统设置；网络与服务器都回来后「刷新」取到城市与列表 */
    @Test
    public void workshopListHintOffersSettingsOfflineAndRefreshOnline() throws Exception {
        MainActivity main = startApp();
        HomeTest.closeUpdateDialog();
        backend.stop();
        main.findViewById(R.id.workshop_layout).performClick();
        OtherListActivity workshops = next(main, OtherListActivity.class);
        View failView = ((RequestFailLayout) workshops.findViewById(R.id.fail_layout)).getChildAt(1);
        waitUntil("fail layout", () -> failView.getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) workshops.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(workshops, workshops.findViewById(R.id.area_rb));
        DialogHintActivity hint = next(workshops, DialogHintActivity.class);
        assertEquals("当前网络不可用，请检查网络设置！", ((TextView) hint.findViewById(R.id.message_tv)).getText().toString());
        hint.findViewById(R.id.sure_tv).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(hint).getNextStartedActivity().getAction());

        shadowOf(cm).setActiveNetworkInfo(online);
        backend.restart();
        tap(workshops, workshops.findViewById(R.id.area_rb));
        hint = next(workshops, DialogHintActivity.class);
        assertEquals("刷新", ((TextView) hint.findViewById(R.id.sure_tv)).getText().toString());
        hint.findViewById(R.id.sure_tv).performClick();
        TextView area = workshops.findViewById(R.id.area_rb);
        RecyclerView list = workshops.findViewById(R.id.data_recyclerview);
        waitUntil("workshops of 南京", () -> "南京".equals(area.getText().toString())
                && failView.getVisibility() == View.GONE && list.getChildCount() > 0);
    }

    private static List<String> districts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.area_tv)).getText().toString());
        return out;
    }

    /** 手指点一下 view 的中心 */
    static void tap(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(100);
    }
}
