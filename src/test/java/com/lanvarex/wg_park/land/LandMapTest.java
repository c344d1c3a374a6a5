/*
 * Tests the land map screen, reached from the land list's map button. Markers are read back from
 * the Baidu map's current bounds through their "detail" extra, either as a district cluster (name
 * and count) or as a plot (its name). Markers are tapped by projecting their position to screen
 * pixels. Native graphics mode lets shows render a marker layout and compare its pixels with the
 * icon the marker holds. The tests cover clusters and zoom, plot cards and their links, use and
 * district filters, keyword search from the map's search screen, opening the map without land
 * conditions, and dropping districts that have no position.
 */
package com.lanvarex.wg_park.land;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.activity.DialogHintActivity;
import com.lanvarex.wg_park.mvp.activity.IndustyListActivity;
import com.lanvarex.wg_park.mvp.activity.MainActivity;
import com.lanvarex.wg_park.mvp.activity.MapIndustyActivity;
import com.lanvarex.wg_park.mvp.activity.MapIndustySearchActivity;
import com.lanvarex.wg_park.mvp.activity.WebViewActivity;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryConditionBean;
import com.lanvarex.wg_park.mvp.entity.industryLand.IndustryInfo;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;
import com.lanvarex.wg_park.mvp.entity.map.GeoPolymerizeInfo;
import com.lanvarex.wg_park.utils.BaiduMapUtilByRacer;
import com.lanvarex.wg_park.weight.popupwindow.IndustryLand.MapHangPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** E3 and E4: land on the map, and keyword search on the land map. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LandMapTest extends LandTestCase {

    /** 南京's district clusters; one zooms in to its plots priced or 面议; a plot's card opens its page; use and district filters; an empty area. */
    @Test
    public void clustersZoomInPlotsOpenAndFiltersApply() {
        MapIndustyActivity map = openMap();
        BaiduMap bm = bm(map);
        // 开图时先按布局前的视图查询（江宁区 5），定位后按布局后的视图再查（江宁区 4）；两份回答先后不定
        waitUntil("南京's clusters", () -> labels(map).equals(Arrays.asList("浦口区 4", "江宁区 4")) || labels(map).equals(Arrays.asList("江宁区 5", "浦口区 4")));
        // Clusters appear at zoom 12, checked exactly with a delta of 0.
        assertEquals(12, bm.getMapStatus().zoom, 0);

        // Tapping a cluster zooms to 16, replaces it with its district's plots and toasts their
        // count.
        tapMarker(map, "浦口区 4");
        waitUntil("浦口区's plots", () -> labels(map).equals(Arrays.asList("浦口高新区研发地块", "浦口江浦商服地块")));
        settle();
        assertEquals("找到2个地块", lastToast());
        assertEquals(16, bm.getMapStatus().zoom, 0);
        // A plot without a price shows 面议, and a priced one shows its value with 万元. The third
        // check proves the pixel comparison can tell the two apart.
        assertTrue(shows(marker(map, "浦口高新区研发地块"), R.layout.item_map_yellow, "浦口高新区研发地块", "面议"));
        assertTrue(shows(marker(map, "浦口江浦商服地块"), R.layout.item_map_yellow, "浦口江浦商服地块", "6500.0万元"));
        assertFalse(shows(marker(map, "浦口江浦商服地块"), R.layout.item_map_yellow, "浦口江浦商服地块", "面议"));

        // Tapping the plot shows its card and redraws its marker with the blue layout in place of
        // the yellow one.
        tapMarker(map, "浦口江浦商服地块");
        View card = map.findViewById(R.id.house_detail_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(shows(marker(map, "浦口江浦商服地块"), R.layout.item_map_blue, "浦口江浦商服地块", "6500.0万元"));
        assertTrue(texts(card).containsAll(Arrays.asList("浦口江浦商服地块", "NO.2019G44", "南京市-浦口区", "商服用地", "6500.0", "18000.0")));
        card.performClick();
        assertEquals("https://m.beta.example/tudi/land/hang/10.html", next(map, WebViewActivity.class).getIntent().getStringExtra("url"));

        // Filtering by 科研用地 leaves one plot and hides the card opened above.
        touch(map, map.findViewById(R.id.purpose_rb));
        tapText(popup(), "科研用地");
        waitUntil("科研用地 only", () -> labels(map).equals(Collections.singletonList("浦口高新区研发地块")));
        assertEquals("找到1个地块", lastToast());
        assertEquals(View.GONE, card.getVisibility());

        touch(map, map.findViewById(R.id.city_rb));
        View districts = popup();
        // 苏州市 is picked and then its 不限 entry, which moves the map to the city's position. The
        // 科研用地 filter still holds, so nothing is found.
        tapText(districts, "苏州市");
        tapText(districts, "不限");
        waitUntil("no 科研用地 in 苏州市", () -> "未能找到符合条件的地块信息".equals(lastToast()));
        assertEquals("苏州市", text(map, R.id.city_rb));
        assertEquals(31.2990, bm.getMapStatus().target.latitude, 1e-6);
        assertTrue(labels(map).isEmpty());
        // 全部 clears the use filter, which brings back 苏州's two district clusters and returns the
        // tab to its 规划用途 title.
        touch(map, map.findViewById(R.id.purpose_rb));
        tapText(popup(), "全部");
        waitUntil("苏州's clusters", () -> labels(map).equals(Arrays.asList("相城区 1", "吴中区 1")));
        assertEquals("规划用途", text(map, R.id.purpose_rb));

        View mv = map.findViewById(R.id.map_view);
        int[] at = new int[2];
        mv.getLocationOnScreen(at);
        // The gesture from a point 500 by 300 pixels into the map view moves the map to an area
        // with no plots. The toast repeats, the markers are gone and the district tab drops back
        // to 区域.
        gesture(map, at[0] + 500, at[1] + 300, 0, 1200);
        waitUntil("nothing north of 苏州", () -> "未能找到符合条件的地块信息".equals(lastToast()) && labels(map).isEmpty());
        assertEquals("区域", text(map, R.id.city_rb));
        // 定位键回到定位点（默认南京）
        map.findViewById(R.id.location_iv).performClick();
        settle();
        assertEquals(118.7780761, bm.getMapStatus().target.longitude, 1e-6);
    }

    /** Empty keyword refused; several hits list, a listed plot is selected with its card; one hit is selected at once; none toasts; history. */
    @Test
    public void keywordSearchOnTheMap() {
        // Logs are cleared first, so the ClassCastException scan at the end sees only this test's
        // output.
        ShadowLog.clear();
        MapIndustyActivity map = openMap();
        BaiduMap bm = bm(map);
        // Only the number of clusters is checked, because their counts depend on which opening
        // query answered last.
        waitUntil("南京's clusters", () -> labels(map).size() == 2);
        View card = map.findViewById(R.id.house_detail_layout);

        MapIndustySearchActivity search = openSearch(map);
        submit(search, "");
        assertEquals("关键词不能为空", lastToast());
        // A keyword with several hits closes the search screen and opens the result popup. The
        // wait checks the popup's type because other popups may have been opened before it.
        submit(search, "浦口");
        assertTrue(search.isFinishing());
        waitUntil("result list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof MapHangPopupWindow);
        View list = popup();
        assertEquals("共搜索到\"浦口\"相关4个结果", text(list, R.id.hint_tv));
        // Picking a listed plot leaves only that plot's marker, shows its card, and centres the
        // map on it at zoom 16.
        tapText(list, "浦口桥林工业地块");
        settle();
        assertEquals(Collections.singletonList("浦口桥林工业地块"), labels(map));
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("浦口桥林工业地块", text(map, R.id.tv_title));
        assertEquals(32.08, bm.getMapStatus().target.latitude, 1e-6);
        assertEquals(16, bm.getMapStatus().zoom, 0);

        search = openSearch(map);
        assertEquals(Collections.singletonList("浦口"), texts(search.findViewById(R.id.search_history_flex)));
        // A plot number that matches one plot selects it at once, without the result popup, and
        // draws its marker with the blue layout.
        submit(search, "NO.2019G21");
        waitUntil("one hit selected", () -> "江宁开发区秣陵街道工业地块".equals(text(map, R.id.tv_title)));
        settle();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(Collections.singletonList("江宁开发区秣陵街道工业地块"), labels(map));
        assertTrue(shows(marker(map, "江宁开发区秣陵街道工业地块"), R.layout.item_map_blue, "江宁开发区秣陵街道工业地块", "3200.0万元"));
        // Tapping the selected plot's marker keeps the card showing.
        tapMarker(map, "江宁开发区秣陵街道工业地块");
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        assertEquals("https://m.beta.example/tudi/land/hang/1.html", next(map, WebViewActivity.class).getIntent().getStringExtra("url"));

        search = openSearch(map);
        // History lists the newest search first.
        assertEquals(Arrays.asList("NO.2019G21", "浦口"), texts(search.findViewById(R.id.search_history_flex)));
        submit(search, "不存在的地块");
        waitUntil("none", () -> "未能找到符合条件的地块信息".equals(lastToast()));

        search = openSearch(map);
        // 清空 hides the history section.
        tapText(search.getWindow().getDecorView(), "清空");
        assertEquals(View.GONE, search.findViewById(R.id.last_search_layout).getVisibility());
        // 搜索事件也送到了后台的列表页：列表页不处理它，也不出错
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) assertFalse(log.msg, log.msg.contains("ClassCastException"));
    }

    /** The map opened while the land conditions never came: it still opens and shows clusters; 区域 asks to refresh, which loads them. */
    @Test
    public void mapWithoutConditions() throws Exception {
        MainActivity main = home();
        IndustyListActivity land;
        MapIndustyActivity map;
        backend.stop();
        try {
            main.findViewById(R.id.industrial_land_layout).performClick();
            land = next(main, IndustyListActivity.class);
            waitUntil("fail layout", () -> texts(land.getWindow().getDecorView()).contains("数据加载失败"));
            land.findViewById(R.id.iv_searchmap).performClick();
            map = next(land, MapIndustyActivity.class);
            settle();
        } finally {
            backend.restart();
        }
        touch(map, map.findViewById(R.id.city_rb));
        DialogHintActivity hint = next(map, DialogHintActivity.class);
        assertTrue(texts(hint.getWindow().getDecorView()).contains("数据加载失败，请刷新当前页！"));
        hint.findViewById(R.id.sure_tv).performClick();
        settle();
        View mv = map.findViewById(R.id.map_view);
        int[] at = new int[2];
        mv.getLocationOnScreen(at);
        gesture(map, at[0] + 500, at[1] + 500, 0, 100);
        waitUntil("南京's clusters", () -> labels(map).size() == 2 && labels(map).stream().allMatch(l -> l.matches("(江宁区|浦口区) \\d")));
        touch(map, map.findViewById(R.id.city_rb));
        View districts = popup();
        tapText(districts, "浦口区");
        waitUntil("浦口区's plots", () -> labels(map).equals(Arrays.asList("浦口高新区研发地块", "浦口江浦商服地块")));
        assertEquals("浦口区", text(map, R.id.city_rb));
    }

    /** Districts without a position are dropped from the map's district list, also two in a row at its head. */
    @Test
    public void districtsWithoutPositionAreDropped() {
        // The activity is built directly, without the list or the server, and the condition answer
        // is handed in through getConditionBack.
        MapIndustyActivity map = Robolectric.buildActivity(MapIndustyActivity.class).setup().get();
        // 甲 (empty latitude) and 乙 (longitude 0) are the two at the head, 丁 has latitude -1, and
        // only 丙 has both values. 丙's first sub entry comes back as 不限, so the district list puts
        // a 不限 choice ahead of 丙一.
        IndustryConditionBean bean = new Gson().fromJson("{\"state\":true,\"condition\":{\"districts\":["
                + "{\"name\":\"甲\",\"value\":\"1\",\"latitude\":\"\",\"longitude\":\"118.1\",\"sub\":[{\"name\":\"甲一\",\"value\":\"11\"}]},"
                + "{\"name\":\"乙\",\"value\":\"2\",\"latitude\":\"32.1\",\"longitude\":\"0\",\"sub\":[{\"name\":\"乙一\",\"value\":\"21\"}]},"
                + "{\"name\":\"丙\",\"value\":\"3\",\"latitude\":\"32.1\",\"longitude\":\"118.1\",\"sub\":[{\"name\":\"丙一\",\"value\":\"31\"}]},"
                + "{\"name\":\"丁\",\"value\":\"4\",\"latitude\":\"-1\",\"longitude\":\"118.1\",\"sub\":[{\"name\":\"丁一\",\"value\":\"41\"}]}]}}",
                IndustryConditionBean.class);
        map.getConditionBack(bean);
        List<String> names = new ArrayList<>();
        for (ItemLandDistrictsInfo d : map.returnCitytree()) names.add(d.getName() + d.getSub().get(0).getName());
        assertEquals(Collections.singletonList("丙不限"), names);
    }

    static MapIndustyActivity openMap() {
        // The list is opened first and has 南京市's page 1 loaded before its map button is clicked.
        IndustyListActivity land = openList();
        land.findViewById(R.id.iv_searchmap).performClick();
        MapIndustyActivity map = next(land, MapIndustyActivity.class);
        settle();   // 开图时的几次查询都回来了再往下
        return map;
    }

    static MapIndustySearchActivity openSearch(MapIndustyActivity map) {
        map.findViewById(R.id.right_iv).performClick();
        return next(map, MapIndustySearchActivity.class);
    }

    static BaiduMap bm(MapIndustyActivity map) {
        return ((MapView) map.findViewById(R.id.map_view)).getMap();
    }

    /** What the markers in view show: "区县 N" for a cluster, the name for a plot. */
    static List<String> labels(MapIndustyActivity map) {
        // Only markers inside the map's current bound are read, so markers out of view do not
        // count. Markers whose label is null are left out.
        BaiduMap bm = bm(map);
        List<String> out = new ArrayList<>();
        for (Marker m : bm.getMarkersInBounds(bm.getMapStatus().bound)) if (label(m) != null) out.add(label(m));
        return out;
    }

    static String label(Marker m) {
        // The detail extra decides the label. A GeoPolymerizeInfo gives name, a space and count,
        // as in 浦口区 4. An IndustryInfo gives getDkmc. Anything else, or no extra bundle, gives
        // null.
        Object info = m.getExtraInfo() == null ? null : m.getExtraInfo().get("detail");
        if (info instanceof GeoPolymerizeInfo) return ((GeoPolymerizeInfo) info).getName() + " " + ((GeoPolymerizeInfo) info).getCount();
        return info instanceof IndustryInfo ? ((IndustryInfo) info).getDkmc() : null;
    }

    static Marker marker(MapIndustyActivity map, String label) {
        BaiduMap bm = bm(map);
        // Returns the first in-view marker with the label. If none matches, fail throws with the
        // labels that are in view, so the return after it is never reached.
        for (Marker m : bm.getMarkersInBounds(bm.getMapStatus().bound)) if (label.equals(label(m))) return m;
        fail("no marker " + label + " in " + labels(map));
        return null;
    }

    /** Whether the marker's image is the marker layout with this title and price, as drawn. */
    static boolean shows(Marker m, int layout, String title, String price) {
        // The layout is inflated without a parent and filled with the title and price. For
        // example, 浦口江浦商服地块 matches item_map_yellow with 6500.0万元 but not with 面议.
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
        ((TextView) v.findViewById(R.id.tvShopTitle)).setText(title);
        ((TextView) v.findViewById(R.id.shopprice)).setText(price);
        try {
            // The marker keeps its icon in a private field named icon, which is read by
            // reflection. A missing field or denied access becomes an AssertionError, so the
            // calling test fails.
            Field icon = Marker.class.getDeclaredField("icon");
            icon.setAccessible(true);
            // sameAs compares size, config and every pixel, so the same texts in the same layout
            // must render identically.
            return BaiduMapUtilByRacer.getBitmapFromView(v).sameAs(((BitmapDescriptor) icon.get(m)).getBitmap());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void tapMarker(MapIndustyActivity map, String label) {
        Marker marker = marker(map, label);
        View mv = map.findViewById(R.id.map_view);
        int[] at = new int[2];
        mv.getLocationOnScreen(at);
        // The marker's geographic position is projected to pixels inside the map view and offset
        // by the view's place on screen. The tap lands 5 pixels above that point.
        Point p = bm(map).getProjection().toScreenLocation(marker.getPosition());
        gesture(map, at[0] + p.x, at[1] + p.y - 5, 0, 0);
    }
}
